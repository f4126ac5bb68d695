/*
 * Holds the configuration roots that the startup code hands to recorders. Each root is
 * instantiated and filled from the Quarkus configuration when the class is first loaded. The
 * static block installs the built configuration first, because static initialisers run in textual
 * order and every fill call reads from it.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.undertow.runtime.ServletRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class Config {

    static {
        // Must stay above the field initialisers; if it moved below them, they would read
        // configuration before it is installed.
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true).build());
    }

    public static final HttpConfiguration HttpConfiguration_2 = fill(new HttpConfiguration());
    public static final ServletRuntimeConfig ServletRuntimeConfig_2 = fill(new ServletRuntimeConfig());
    public static final VertxConfiguration VertxConfiguration = fill(new VertxConfiguration());
    public static final LiveReloadConfig LiveReloadConfig = fill(new LiveReloadConfig());
    public static final HttpBuildTimeConfig HttpBuildTimeConfig = fill(new HttpBuildTimeConfig());
    public static final ShutdownConfig ShutdownConfig = fill(new ShutdownConfig());
    public static final LogConfig LogConfig = fill(new LogConfig());
    public static final LogBuildTimeConfig LogBuildTimeConfig = fill(new LogBuildTimeConfig());
    public static final ThreadPoolConfig ThreadPoolConfig = fill(new ThreadPoolConfig());

    private static <T> T fill(T root) {
        // Populates the object's fields in place, so fill returns the same instance it was given.
        ConfigInstantiator.handleObject(root);
        return root;
    }
}
