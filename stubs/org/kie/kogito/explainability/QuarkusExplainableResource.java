// Stand-in for the explainability addon's /predict resource, whose injected constructor needs the Quarkus build.
package org.kie.kogito.explainability;

import org.kie.kogito.Application;
import org.kie.kogito.explainability.model.PredictInput;

import java.util.List;

import javax.enterprise.inject.spi.CDI;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/predict")
public class QuarkusExplainableResource {

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response predict(List<PredictInput> inputs) {
        try {
            return Response.ok(ExplainabilityService.INSTANCE.processRequest(
                    CDI.current().select(Application.class).get(), inputs)).build();
        } catch (Exception e) {
            return Response.serverError().entity(e.getMessage()).build();
        }
    }
}
