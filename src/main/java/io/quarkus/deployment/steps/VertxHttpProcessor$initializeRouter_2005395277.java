/*
 * Creates the HTTP router from the Vert.x supplier that VertxCoreProcessor stored under
 * "proxykey32". It stores the router under "proxykey75" for the finalizeRouter task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[0] = new VertxHttpRecorder();
        // The supplier must already be in the context, or the cast receives null.
        context.putValue("proxykey75",
                ((VertxHttpRecorder) results[0]).initializeRouter(
                        ((Supplier) context.getValue("proxykey32"))));
    }
}
