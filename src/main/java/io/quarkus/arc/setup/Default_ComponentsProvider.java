/*
 * Registers four singleton beans with the Arc container by hand: the current Vert.x request, the
 * trace event emitter, the decision tracing collector and the Kogito Application. Each bean is
 * built by a supplier that looks its dependencies up through instance() only when it runs. That
 * gives a chain of Application, then tracing listener, then collector, then emitter. The singleton
 * context creates each bean on first access and keeps it.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.runtime.VertxRecorder;
import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.kie.kogito.Application;
import org.kie.kogito.conf.StaticConfigBean;
import org.kie.kogito.dmn.config.DefaultDecisionEventListenerConfig;
import org.kie.kogito.dmn.config.StaticDecisionConfig;
import org.kie.kogito.tracing.decision.QuarkusDecisionTracingCollector;
import org.kie.kogito.tracing.decision.QuarkusDecisionTracingListener;
import org.kie.kogito.tracing.decision.QuarkusTraceEventEmitter;
import org.kie.kogito.tracing.decision.modelsupplier.ApplicationModelSupplier;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        // The values are not read yet; the suppliers read them when they run. kogito.service.url
        // has no default here, so an unset property makes getValue fail when the collector is
        // created.
        Config config = ConfigProvider.getConfig();
        return new Components(List.of(
                new SingletonBean<>(CurrentVertxRequest.class, CurrentVertxRequest::new),
                new SingletonBean<>(QuarkusTraceEventEmitter.class, QuarkusTraceEventEmitter::new),
                new SingletonBean<>(QuarkusDecisionTracingCollector.class, () -> new QuarkusDecisionTracingCollector(
                        instance(QuarkusTraceEventEmitter.class),
                        new StaticConfigBean(config.getValue("kogito.service.url", String.class), true),
                        (namespace, name) -> new ApplicationModelSupplier(instance(Application.class)).apply(namespace, name))),
                new SingletonBean<>(Application.class, () -> new org.kie.kogito.app.Application(new StaticDecisionConfig(
                        new DefaultDecisionEventListenerConfig(new QuarkusDecisionTracingListener(
                                VertxRecorder.getVertx().eventBus(),
                                instance(QuarkusDecisionTracingCollector.class),
                                config.getOptionalValue("kogito.addon.tracing.decision.asyncEnabled", Boolean.class)
                                        .orElse(true))))))),
                List.of(), List.of(), Map.of());
    }

    /**
     * Resolves a bean through the global Arc container at call time, which is why the suppliers
     * above defer every lookup until they run.
     */
    private static <T> T instance(Class<T> type) {
        return Arc.container().instance(type).get();
    }

    /**
     * A minimal bean descriptor. It is identified by its class name, exposed under its own class
     * and Object, and scoped as a singleton.
     */
    private static class SingletonBean<T> implements InjectableBean<T> {

        private final Class<T> type;
        private final Supplier<T> creator;

        SingletonBean(Class<T> type, Supplier<T> creator) {
            this.type = type;
            this.creator = creator;
        }

        @Override
        public String getIdentifier() {
            return type.getName();
        }

        @Override
        public Class<Singleton> getScope() {
            return Singleton.class;
        }

        @Override
        public Set<Type> getTypes() {
            // Only the exact class and Object are bean types. An injection point typed by a
            // superclass or interface of type will not match this bean.
            return Set.of(type, Object.class);
        }

        @Override
        public Class<?> getBeanClass() {
            return type;
        }

        /**
         * The supplier caches nothing; a single instance depends on the singleton context calling
         * create once.
         */
        @Override
        public T create(CreationalContext<T> creationalContext) {
            return creator.get();
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            // The active singleton context calls create on first access and returns the stored
            // instance afterwards. Calling the supplier here directly would build a new object on
            // every lookup.
            return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
        }
    }
}
