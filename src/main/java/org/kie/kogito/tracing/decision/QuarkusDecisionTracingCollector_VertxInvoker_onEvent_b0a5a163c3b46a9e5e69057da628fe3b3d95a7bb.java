/*
 * Delivers Vert.x event bus messages to the tracing collector bean, fetched from Arc for each
 * message, by casting each body to EvaluateEvent. A body of any other type fails the cast.
 */
package org.kie.kogito.tracing.decision;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.runtime.EventConsumerInvoker;
import io.vertx.core.eventbus.Message;
import org.kie.kogito.tracing.decision.event.evaluate.EvaluateEvent;

public class QuarkusDecisionTracingCollector_VertxInvoker_onEvent_b0a5a163c3b46a9e5e69057da628fe3b3d95a7bb
        extends EventConsumerInvoker {

    @Override
    protected Object invokeBean(Message<Object> message) {
        Arc.container().instance(QuarkusDecisionTracingCollector.class).get().onEvent((EvaluateEvent) message.body());
        return null;
    }
}
