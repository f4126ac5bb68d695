/*
 * Creates the request body handler from the runtime HTTP configuration and stores it under
 * "proxykey25" for later tasks to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1204734842 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        // The same Config.HttpConfiguration_2 object is used by the socket, router and servlet
        // tasks.
        results[1] = Config.HttpConfiguration_2;
        results[0] = new VertxHttpRecorder();
        context.putValue("proxykey25",
                ((VertxHttpRecorder) results[0]).createBodyHandler(
                        ((HttpConfiguration) results[1])));
    }
}
