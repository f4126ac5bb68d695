/*
 * Loads TrafficViolation.dmn into one DMN runtime per instance and attaches the configured
 * decision event listeners to it. Each lookup returns a new model wrapper, and all wrappers share
 * that runtime and execution id supplier.
 */
package org.kie.kogito.app;

import org.kie.dmn.api.core.DMNRuntime;
import org.kie.kogito.decision.DecisionConfig;
import org.kie.kogito.decision.DecisionModel;
import org.kie.kogito.dmn.DMNKogito;
import org.kie.kogito.dmn.DmnDecisionModel;
import org.kie.kogito.dmn.DmnExecutionIdSupplier;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DecisionModels implements org.kie.kogito.decision.DecisionModels {

    /**
     * Field initialisers run before the constructor body, so the runtime already exists when
     * listeners are added. If the resource is missing, getResourceAsStream returns null and the
     * InputStreamReader constructor throws.
     */
    private final DMNRuntime runtime = DMNKogito.createGenericDMNRuntime(new InputStreamReader(
            DecisionModels.class.getResourceAsStream("/TrafficViolation.dmn"), StandardCharsets.UTF_8));
    private final DmnExecutionIdSupplier executionIdSupplier = new DmnExecutionIdSupplier();

    public DecisionModels(DecisionConfig decisionConfig) {
        decisionConfig.decisionEventListeners().listeners().forEach(runtime::addListener);
    }

    @Override
    public DecisionModel getDecisionModel(String namespace, String name) {
        // A new wrapper per call; the namespace and name are passed through without any check
        // here.
        return new DmnDecisionModel(runtime, namespace, name, executionIdSupplier);
    }
}
