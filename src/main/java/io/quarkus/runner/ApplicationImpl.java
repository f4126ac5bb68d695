/*
 * Boots the HTTP service in a fixed order: logging, the runtime executor, the Arc bean container,
 * RESTEasy injection, blocking-operation detection, and CORS and event-loop sizing. A series of
 * startup tasks then builds Vert.x, the router and Undertow, and opens the socket. Values pass
 * between steps through one shared StartupContext under string keys, so any reader of a key must
 * run after its writer. Stopping closes that context.
 */
package io.quarkus.runner;

import io.quarkus.arc.Arc;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.deployment.steps.UndertowBuildStep$boot_1508904132;
import io.quarkus.deployment.steps.UndertowBuildStep$build_649634386;
import io.quarkus.deployment.steps.VertxCoreProcessor$build_956362597;
import io.quarkus.deployment.steps.VertxHttpProcessor$bodyHandler1204734842;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter_617594651;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter_2005395277;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket_2064782366;
import io.quarkus.deployment.steps.VertxProcessor$build609260703;
import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;
import kafka.Topic;
import org.kie.kogito.tracing.decision.QuarkusTraceEventEmitter;

import java.util.List;

public class ApplicationImpl extends Application {

    private StartupContext context;

    @Override
    protected void doStart(String[] args) {
        // Created before the try block, so the failure path below never closes a null context.
        context = new StartupContext();
        try {
            // Logging comes first so every later step can log.
            new LoggingSetupRecorder().initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, List.of(), List.of(),
                    List.of(), null);
            ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
            // Values stored under the proxykey names are not read again in this method; the whole
            // context goes to each startup task below.
            context.putValue("proxykey28",
                    new ExecutorRecorder().setupRunTime(shutdownContext, Config.ThreadPoolConfig, LaunchMode.NORMAL));
            ArcRecorder arcRecorder = new ArcRecorder();
            // The bean container must exist before RESTEasy is set up and before any
            // Arc.container() lookup, including the emitter lookup at the end.
            BeanContainer beanContainer = arcRecorder.initBeanContainer(arcRecorder.getContainer(shutdownContext), List.of());
            context.putValue("proxykey56", beanContainer);
            new ResteasyInjectorFactoryRecorder().setup(beanContainer, List.of());
            new BlockingOperationRecorder().control(List.of(new VertxCoreRecorder().detector()));
            context.putValue("proxykey19", new CORSRecorder().corsHandler(Config.HttpConfiguration_2));
            context.putValue("proxykey23", new VertxCoreRecorder().calculateEventLoopThreads(Config.VertxConfiguration));
            // The array order is the run order, and each task may read values that earlier steps
            // put into the context. For example, the router is initialised before Undertow is
            // built and finalised before the socket opens.
            for (StartupTask step : new StartupTask[] {
                    new VertxCoreProcessor$build_956362597(),
                    new VertxProcessor$build609260703(),
                    new VertxHttpProcessor$bodyHandler1204734842(),
                    new VertxHttpProcessor$initializeRouter_2005395277(),
                    new UndertowBuildStep$build_649634386(),
                    new UndertowBuildStep$boot_1508904132(),
                    new VertxHttpProcessor$finalizeRouter_617594651(),
                    new VertxHttpProcessor$openSocket_2064782366() }) {
                step.deploy(context);
            }
            // Runs after the startup tasks because this method never stores proxykey79 itself; the
            // listener must already be in the context when it is read.
            new ShutdownRecorder().setListeners(List.of((ShutdownListener) context.getValue("proxykey79")),
                    Config.ShutdownConfig);
            // Sends the emitter's trace events to a subscriber for the kogito-tracing-decision
            // topic. This needs the bean container set up above.
            Arc.container().instance(QuarkusTraceEventEmitter.class).get().getEventPublisher()
                    .subscribe(new Topic("kogito-tracing-decision"));
        } catch (Throwable failure) {
            context.close();
            throw new RuntimeException("Failed to start quarkus", failure);
        }
    }

    @Override
    protected void doStop() {
        // doStart must have run first, since context is only assigned there.
        context.close();
    }

    @Override
    public String getName() {
        return "traffic-violation";
    }
}
