/*
 * Starts the servlet container: it gathers an empty list and the HTTP and servlet runtime
 * configuration, then calls startUndertow with the shutdown context, an executor and a deployment
 * manager taken from the StartupContext. The manager under "proxykey71" is put there by the
 * UndertowBuildStep build task, so that task has to run before this one. The result is stored
 * under "proxykey73", where the finalizeRouter task reads it back as a request handler.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.undertow.runtime.ServletRuntimeConfig;
import io.quarkus.undertow.runtime.UndertowDeploymentRecorder;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.undertow.servlet.api.DeploymentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class UndertowBuildStep$boot_1508904132 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("UndertowBuildStep.boot");
        // Slot 0 holds the recorder, slots 1 and 2 the same list, and slots 3 and 4 the two
        // configuration objects.
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        try {
            results[1] = new ArrayList<>();
            // Both slots point to one list, so the empty ArrayList passed to startUndertow is the
            // same object created just above.
            results[2] = results[1];
            results[3] = Config.HttpConfiguration_2;
            results[4] = Config.ServletRuntimeConfig_2;
            results[0] = new UndertowDeploymentRecorder();
            context.putValue("proxykey73",
                    ((UndertowDeploymentRecorder) results[0]).startUndertow(
                            ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")),
                            ((ExecutorService) context.getValue("proxykey28")),
                            ((DeploymentManager) context.getValue("proxykey71")),
                            ((List) results[2]),
                            ((HttpConfiguration) results[3]),
                            ((ServletRuntimeConfig) results[4])));
        } catch (Throwable throwable) {
            // A ClassCastException from a context value of the wrong type also lands here and is
            // rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
