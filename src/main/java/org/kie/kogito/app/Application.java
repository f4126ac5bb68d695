/*
 * A Kogito application configured only for decisions. It keeps the decision config and builds the
 * decision models from it; its other config sections are null.
 */
package org.kie.kogito.app;

import org.kie.kogito.StaticApplication;
import org.kie.kogito.StaticConfig;
import org.kie.kogito.decision.DecisionConfig;

public class Application extends StaticApplication {

    public Application(DecisionConfig decisionConfig) {
        config = new StaticConfig(null, null, null, decisionConfig, null);
        decisionModels = new DecisionModels(decisionConfig);
    }
}
