/*
 * Builds the servlet deployment and boots its container. It creates the deployment from two sets
 * of resource paths and stores it under "proxykey64". Every later call reads the deployment back
 * from the context by that key, so the order of calls matters. Those calls register a filter with
 * its dispatch mappings, a set of servlet init parameters and a session listener. Last, it boots
 * the container and stores the result under "proxykey71", which the UndertowBuildStep boot task
 * reads as its DeploymentManager. The bean container under "proxykey56" must already be in the
 * context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.undertow.runtime.UndertowDeploymentRecorder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.DispatcherType;

public class UndertowBuildStep$build_649634386 implements StartupTask {

    @Override
    @SuppressWarnings("unchecked")
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("UndertowBuildStep.build");
        // Five slots are allocated, but only indexes 0 to 4 are used: the recorder, two aliased
        // file sets and two aliased directory sets.
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        try {
            // Seven file paths, all inside one webjars directory, become the second argument of
            // createDeployment. A HashSet drops duplicates and keeps no order.
            results[1] = new HashSet<String>();
            ((Collection<String>) results[1]).add("webjars/viz.js-for-graphviz-java/2.1.3/README.md");
            ((Collection<String>) results[1]).add("webjars/viz.js-for-graphviz-java/2.1.3/viz.es.js");
            ((Collection<String>) results[1]).add("webjars/viz.js-for-graphviz-java/2.1.3/LICENSE");
            ((Collection<String>) results[1]).add("webjars/viz.js-for-graphviz-java/2.1.3/lite.render.js");
            ((Collection<String>) results[1]).add("webjars/viz.js-for-graphviz-java/2.1.3/package.json");
            ((Collection<String>) results[1]).add("webjars/viz.js-for-graphviz-java/2.1.3/viz.js");
            ((Collection<String>) results[1]).add("webjars/viz.js-for-graphviz-java/2.1.3/full.render.js");
            // Slot 2 is the same set object, not a copy.
            results[2] = results[1];
            // Four directory entries: each parent of the seven file paths, plus the empty string.
            // This set is the third createDeployment argument.
            results[3] = new HashSet<String>();
            ((Collection<String>) results[3]).add("");
            ((Collection<String>) results[3]).add("webjars/viz.js-for-graphviz-java/2.1.3");
            ((Collection<String>) results[3]).add("webjars");
            ((Collection<String>) results[3]).add("webjars/viz.js-for-graphviz-java");
            results[4] = results[3];
            results[0] = new UndertowDeploymentRecorder();
            // The deployment is named "test" and runs in NORMAL mode. It gets "/" for both path
            // arguments, "UTF-8", true, and null for the other three values. It is stored in the
            // context before any registration because each of the following calls fetches it again
            // by "proxykey64".
            context.putValue("proxykey64",
                    ((UndertowDeploymentRecorder) results[0]).createDeployment("test",
                            ((Set) results[2]),
                            ((Set) results[4]),
                            LaunchMode.NORMAL,
                            ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")),
                            "/",
                            "/",
                            "UTF-8",
                            null,
                            null,
                            true,
                            null));
            // The filter class is loaded by name through the context class loader with initialize
            // set to true, so its static initializers run here. A missing class raises the checked
            // ClassNotFoundException, which is caught below. The calls that follow map the filter
            // name to the servlet "default" for REQUEST, FORWARD and INCLUDE dispatches. Because
            // they refer to the filter by the same string, a rename must change all four places.
            // They also add init parameters, two of them comma-separated class lists, then
            // register the session listener.
            context.putValue("proxykey67",
                    ((UndertowDeploymentRecorder) results[0]).registerFilter(
                            ((RuntimeValue) context.getValue("proxykey64")),
                            "javax.ws.rs.core.Application",
                            Class.forName("io.quarkus.resteasy.runtime.ResteasyFilter", true,
                                    Thread.currentThread().getContextClassLoader()),
                            true,
                            ((BeanContainer) context.getValue("proxykey56")),
                            null));
            ((UndertowDeploymentRecorder) results[0]).addFilterServletNameMapping(
                    ((RuntimeValue) context.getValue("proxykey64")),
                    "javax.ws.rs.core.Application",
                    "default",
                    DispatcherType.REQUEST);
            ((UndertowDeploymentRecorder) results[0]).addFilterServletNameMapping(
                    ((RuntimeValue) context.getValue("proxykey64")),
                    "javax.ws.rs.core.Application",
                    "default",
                    DispatcherType.FORWARD);
            ((UndertowDeploymentRecorder) results[0]).addFilterServletNameMapping(
                    ((RuntimeValue) context.getValue("proxykey64")),
                    "javax.ws.rs.core.Application",
                    "default",
                    DispatcherType.INCLUDE);
            ((UndertowDeploymentRecorder) results[0]).addServletInitParameter(
                    ((RuntimeValue) context.getValue("proxykey64")),
                    "resteasy.injector.factory",
                    "io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
            ((UndertowDeploymentRecorder) results[0]).addServletInitParameter(
                    ((RuntimeValue) context.getValue("proxykey64")),
                    "resteasy.providers",
                    "org.jboss.resteasy.plugins.providers.jaxb.XmlJAXBContextFinder,io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver,io.quarkus.resteasy.runtime.vertx.JsonObjectWriter,org.jboss.resteasy.plugins.providers.ReactiveStreamProvider,org.jboss.resteasy.plugins.interceptors.CacheControlFeature,org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature,org.jboss.resteasy.plugins.providers.CompletionStageProvider,org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature,io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper,org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider,org.jboss.resteasy.plugins.providers.SourceProvider,org.jboss.resteasy.plugins.providers.jaxb.JAXBXmlRootElementProvider,org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler,io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer,io.quarkus.resteasy.runtime.vertx.JsonArrayReader,io.quarkus.resteasy.runtime.vertx.JsonObjectReader,org.jboss.resteasy.plugins.providers.jaxb.JAXBElementProvider,org.jboss.resteasy.plugins.providers.FileProvider,io.quarkus.resteasy.runtime.ForbiddenExceptionMapper,io.quarkus.resteasy.runtime.CompositeExceptionMapper,org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter,org.jboss.resteasy.plugins.providers.jaxb.JAXBXmlTypeProvider,org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter,io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper,org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider,org.jboss.resteasy.plugins.providers.DocumentProvider,org.jboss.resteasy.plugins.providers.ByteArrayProvider,org.jboss.resteasy.plugins.providers.StringTextStar,io.quarkus.resteasy.runtime.vertx.JsonArrayWriter,io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper,org.jboss.resteasy.plugins.providers.jaxb.JAXBXmlSeeAlsoProvider,org.jboss.resteasy.plugins.providers.jaxb.MapProvider,io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper,org.jboss.resteasy.plugins.providers.StreamingOutputProvider,org.jboss.resteasy.plugins.providers.ReaderProvider,org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor,org.jboss.resteasy.plugins.providers.jaxb.CollectionProvider,org.jboss.resteasy.plugins.providers.DataSourceProvider,org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider,org.jboss.resteasy.plugins.providers.FileRangeWriter,org.jboss.resteasy.plugins.providers.InputStreamProvider");
            ((UndertowDeploymentRecorder) results[0]).addServletInitParameter(
                    ((RuntimeValue) context.getValue("proxykey64")),
                    "resteasy.scanned.resources",
                    "https_58_47_47github_46com_47kiegroup_47drools_47kie_45dmn_47__A4BCA8B8_45CF08_45433F_4593B2_45A2598F19ECFF.Traffic_32ViolationResource,org.kie.kogito.explainability.QuarkusExplainableResource");
            ((UndertowDeploymentRecorder) results[0]).addServletInitParameter(
                    ((RuntimeValue) context.getValue("proxykey64")),
                    "resteasy.use.builtin.providers",
                    "false");
            ((UndertowDeploymentRecorder) results[0]).addServletInitParameter(
                    ((RuntimeValue) context.getValue("proxykey64")),
                    "resteasy.servlet.mapping.prefix",
                    "/");
            ((UndertowDeploymentRecorder) results[0]).addServletInitParameter(
                    ((RuntimeValue) context.getValue("proxykey64")),
                    "resteasy.unwrapped.exceptions",
                    "io.quarkus.arc.ArcUndeclaredThrowableException");
            ((UndertowDeploymentRecorder) results[0]).registerListener(
                    ((RuntimeValue) context.getValue("proxykey64")),
                    Class.forName("io.quarkus.undertow.runtime.HttpSessionContext", true,
                            Thread.currentThread().getContextClassLoader()),
                    ((BeanContainer) context.getValue("proxykey56")));
            // The container is booted only after every filter, mapping, init parameter and
            // listener has been added to the deployment, so later additions would not be part of
            // this boot.
            context.putValue("proxykey71",
                    ((UndertowDeploymentRecorder) results[0]).bootServletContainer(
                            ((RuntimeValue) context.getValue("proxykey64")),
                            ((BeanContainer) context.getValue("proxykey56")),
                            LaunchMode.NORMAL,
                            ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"))));
        } catch (Throwable throwable) {
            // Checked exceptions such as ClassNotFoundException from Class.forName leave deploy
            // unwrapped, even though deploy declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat any throwable as the inferred unchecked
        // type, so it is thrown as is. The method never returns. Its RuntimeException return type
        // only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
