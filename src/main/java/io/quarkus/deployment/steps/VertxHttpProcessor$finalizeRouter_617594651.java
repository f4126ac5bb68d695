/*
 * Completes the HTTP router. It wraps the handler that the UndertowBuildStep boot task stored
 * under "proxykey73", builds a one-element filter list, and passes both with the router from
 * "proxykey75" and the Vert.x supplier from "proxykey32" to finalizeRouter. That makes this task
 * depend on the boot, initializeRouter and VertxCoreProcessor tasks running first. It also needs
 * "proxykey19", "proxykey28" and "proxykey56" to be present.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HandlerConsumer;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, new Object[11]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[0] = new VertxHttpRecorder();
        // The graceful shutdown handler is stored first because the finalizeRouter call below
        // reads it back from the context under "proxykey79".
        context.putValue("proxykey79",
                ((VertxHttpRecorder) results[0]).createGracefulShutdownHandler());
        // HandlerConsumer is passed where a Consumer is expected. It carries the handler from
        // "proxykey73", the startUndertow result.
        results[1] = new HandlerConsumer();
        ((HandlerConsumer) results[1]).setHandler(
                ((Handler) context.getValue("proxykey73")));
        results[2] = results[1];
        results[5] = new ArrayList<>();
        // The filter wraps the handler under "proxykey19" with priority 300 and is the only
        // element of the list in slot 5, which slot 6 aliases.
        results[3] = new Filters.SimpleFilter();
        ((Filters.SimpleFilter) results[3]).setHandler(
                ((Handler) context.getValue("proxykey19")));
        ((Filters.SimpleFilter) results[3]).setPriority(300);
        results[4] = results[3];
        ((Collection) results[5]).add(results[4]);
        results[6] = results[5];
        results[7] = Config.LiveReloadConfig;
        // The Optional argument is empty, and the later literal arguments are "/", NORMAL, false
        // and null.
        results[8] = Optional.empty();
        results[9] = Config.HttpConfiguration_2;
        results[10] = Config.ShutdownConfig;
        ((VertxHttpRecorder) results[0]).finalizeRouter(
                ((BeanContainer) context.getValue("proxykey56")),
                ((Consumer) results[2]),
                ((List) results[6]),
                ((Supplier) context.getValue("proxykey32")),
                ((LiveReloadConfig) results[7]),
                ((Optional) results[8]),
                ((RuntimeValue) context.getValue("proxykey75")),
                "/",
                LaunchMode.NORMAL,
                false,
                null,
                ((HttpConfiguration) results[9]),
                ((GracefulShutdownFilter) context.getValue("proxykey79")),
                ((ShutdownConfig) results[10]),
                ((Executor) context.getValue("proxykey28")));
    }
}
