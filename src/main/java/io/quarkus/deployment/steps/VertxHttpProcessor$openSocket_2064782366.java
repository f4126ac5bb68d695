/*
 * Opens the HTTP server socket. It passes the Vert.x supplier from "proxykey32", the shutdown
 * context, the build-time and runtime HTTP configuration and a supplier from "proxykey23" to
 * startServer. Nothing is stored in the context afterwards. The VertxCoreProcessor task must have
 * run, and "proxykey23" must be present.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        try {
            results[1] = Config.HttpBuildTimeConfig;
            results[2] = Config.HttpConfiguration_2;
            // startServer also gets NORMAL mode, false, true and an empty string as its last
            // argument.
            results[0] = new VertxHttpRecorder();
            ((VertxHttpRecorder) results[0]).startServer(
                    ((Supplier) context.getValue("proxykey32")),
                    ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")),
                    ((HttpBuildTimeConfig) results[1]),
                    ((HttpConfiguration) results[2]),
                    LaunchMode.NORMAL,
                    false,
                    true,
                    ((Supplier) context.getValue("proxykey23")),
                    "");
        } catch (Throwable throwable) {
            // Any checked exception from startServer escapes deploy unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
