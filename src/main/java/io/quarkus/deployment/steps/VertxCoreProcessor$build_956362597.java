/*
 * Configures the core Vert.x setup from the Vert.x configuration, NORMAL launch mode, the shutdown
 * context and an empty list. It stores the result under "proxykey32", which the router, socket and
 * event-bus tasks read as a Supplier, so this task must run before them. Two further suppliers go
 * under "proxykey33" and "proxykey34".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;

public class VertxCoreProcessor$build_956362597 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[1] = Config.VertxConfiguration;
        // The list is left empty, and slot 3 aliases it as configureVertx's last argument.
        results[2] = new ArrayList<>();
        results[3] = results[2];
        results[0] = new VertxCoreRecorder();
        // Without a try block here, only unchecked exceptions from the recorder can leave this
        // method.
        context.putValue("proxykey32",
                ((VertxCoreRecorder) results[0]).configureVertx(
                        ((VertxConfiguration) results[1]),
                        LaunchMode.NORMAL,
                        ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")),
                        ((List) results[3])));
        context.putValue("proxykey33",
                ((VertxCoreRecorder) results[0]).mainSupplier());
        context.putValue("proxykey34",
                ((VertxCoreRecorder) results[0]).bossSupplier());
    }
}
