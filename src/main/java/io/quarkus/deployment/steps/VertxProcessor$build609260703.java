/*
 * Registers one event-bus consumer and one message codec with Vert.x, then starts Vert.x. It first
 * builds a map from an invoker name to a ConsumeEvent annotation literal, then a map from an event
 * class to LocalEventBusCodec. It passes both to configureVertx with the supplier from
 * "proxykey32", which VertxCoreProcessor provides. forceStart then runs on that same supplier, and
 * its result is stored under "proxykey52".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.ConsumeEvent_Proxy_AnnotationLiteral;
import io.quarkus.vertx.LocalEventBusCodec;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, new Object[6]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        try {
            results[2] = new HashMap<>();
            // The annotation literal takes false, the codec class, true and the event-bus address
            // string.
            results[1] = new ConsumeEvent_Proxy_AnnotationLiteral(false,
                    LocalEventBusCodec.class,
                    true,
                    "kogito-tracing-decision_EvaluateEvent");
            ((Map) results[2]).put(
                    "org.kie.kogito.tracing.decision.QuarkusDecisionTracingCollector_VertxInvoker_onEvent_b0a5a163c3b46a9e5e69057da628fe3b3d95a7bb",
                    results[1]);
            // The map holds a single entry keyed by the invoker's name string.
            results[3] = results[2];
            // The key and value classes are both loaded by name with the context class loader, so
            // a missing class throws ClassNotFoundException, which is caught below.
            results[4] = new HashMap<>();
            ((Map) results[4]).put(
                    Class.forName("org.kie.kogito.tracing.decision.event.evaluate.EvaluateEvent", true,
                            Thread.currentThread().getContextClassLoader()),
                    Class.forName("io.quarkus.vertx.LocalEventBusCodec", true,
                            Thread.currentThread().getContextClassLoader()));
            results[5] = results[4];
            results[0] = new VertxRecorder();
            ((VertxRecorder) results[0]).configureVertx(
                    ((Supplier) context.getValue("proxykey32")),
                    ((Map) results[3]),
                    LaunchMode.NORMAL,
                    ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")),
                    ((Map) results[5]));
            // forceStart runs only after configureVertx has registered the consumer and codec.
            context.putValue("proxykey52",
                    ((VertxRecorder) results[0]).forceStart(
                            ((Supplier) context.getValue("proxykey32"))));
        } catch (Throwable throwable) {
            // Checked exceptions from Class.forName are rethrown without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
