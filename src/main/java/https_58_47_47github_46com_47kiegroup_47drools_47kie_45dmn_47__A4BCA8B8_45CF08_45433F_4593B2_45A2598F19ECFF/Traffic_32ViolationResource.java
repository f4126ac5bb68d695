/*
 * Exposes the Traffic Violation decision model as a JSON POST endpoint. Each request looks the
 * model up by namespace and name in the Application bean, evaluates every decision against the
 * posted variables, and answers with the resulting context. When evaluation reports errors, it
 * answers with the whole result and its messages instead.
 */
package https_58_47_47github_46com_47kiegroup_47drools_47kie_45dmn_47__A4BCA8B8_45CF08_45433F_4593B2_45A2598F19ECFF;

import org.kie.kogito.Application;
import org.kie.kogito.decision.DecisionModel;
import org.kie.kogito.dmn.rest.DMNJSONUtils;
import org.kie.kogito.dmn.rest.DMNResult;

import java.util.Map;

import javax.enterprise.inject.spi.CDI;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/Traffic Violation")
public class Traffic_32ViolationResource {

    private static final String NAMESPACE = "https://github.com/kiegroup/drools/kie-dmn/_A4BCA8B8-CF08-433F-93B2-A2598F19ECFF";
    private static final String NAME = "Traffic Violation";

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response evaluate(Map<String, Object> variables) {
        DecisionModel decisionModel = CDI.current().select(Application.class).get().decisionModels()
                .getDecisionModel(NAMESPACE, NAME);
        DMNResult result = new DMNResult(NAMESPACE, NAME,
                decisionModel.evaluateAll(DMNJSONUtils.ctx(decisionModel, variables)));
        // Evaluation errors, such as a missing required input, turn into a 500 whose body is the
        // full DMNResult, so the messages reach the caller. A success returns only the decision
        // context.
        if (result.hasErrors()) {
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(result).build();
        }
        return Response.ok(result.getDmnContext()).build();
    }
}
