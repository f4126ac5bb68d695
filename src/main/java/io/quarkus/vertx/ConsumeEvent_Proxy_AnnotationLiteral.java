/*
 * Carries fixed ConsumeEvent attribute values as an annotation object, so code can be given the
 * annotation without reading it off a class. AnnotationLiteral supplies annotationType, equals and
 * hashCode from the four accessor values.
 */
package io.quarkus.vertx;

import io.vertx.core.eventbus.MessageCodec;

import javax.enterprise.util.AnnotationLiteral;

public class ConsumeEvent_Proxy_AnnotationLiteral extends AnnotationLiteral<ConsumeEvent> implements ConsumeEvent {

    private final boolean blocking;
    private final Class<? extends MessageCodec> codec;
    private final boolean local;
    private final String value;

    public ConsumeEvent_Proxy_AnnotationLiteral(boolean blocking, Class<? extends MessageCodec> codec, boolean local,
            String value) {
        this.blocking = blocking;
        this.codec = codec;
        this.local = local;
        this.value = value;
    }

    @Override
    public boolean blocking() {
        return blocking;
    }

    @Override
    public Class<? extends MessageCodec> codec() {
        return codec;
    }

    @Override
    public boolean local() {
        return local;
    }

    @Override
    public String value() {
        return value;
    }
}
