/*
 * Starts the whole application once, then drives it over HTTP on port 8081. The tests cover the
 * decision endpoint with valid and incomplete input, predict with a DMN and a PMML model
 * reference, a webjar file, a CORS preflight, and the trace event emitted after a decision. All
 * tests share one running instance and one HTTP client. The traced-decision test leaves its own
 * subscriber attached to the emitter.
 */
package io.quarkus.runner;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.quarkus.arc.Arc;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.kogito.tracing.decision.QuarkusTraceEventEmitter;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ApplicationImplTest {

    /**
     * Points 15, speed limit 100, actual speed 135, so the driver is 35 over the limit. The tests
     * expect a fine of 1000 with 7 points and a suspension.
     */
    private static final String SPEEDING = "{\"Driver\":{\"Points\":15},"
            + "\"Violation\":{\"Type\":\"speed\",\"Speed Limit\":100,\"Actual Speed\":135}}";
    /**
     * The %s slot takes the resource type. The resource id is the namespace and model name joined
     * by a colon, matching the constants of the Traffic Violation resource.
     */
    private static final String MODEL_ID = "\"modelIdentifier\":{\"resourceType\":\"%s\",\"resourceId\":"
            + "\"https://github.com/kiegroup/drools/kie-dmn/_A4BCA8B8-CF08-433F-93B2-A2598F19ECFF:Traffic Violation\"}";

    /**
     * Created directly rather than through the main class, so the test lifecycle drives start and
     * stop.
     */
    private static final ApplicationImpl APPLICATION = new ApplicationImpl();
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @BeforeAll
    static void start() {
        APPLICATION.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        APPLICATION.stop();
    }

    /**
     * Posts JSON and returns the body as text without checking the status, leaving every assertion
     * to the caller.
     */
    private static HttpResponse<String> post(String path, String json) throws Exception {
        return CLIENT.send(HttpRequest.newBuilder(URI.create("http://localhost:8081" + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void decisionGivesFineAndSuspension() throws Exception {
        // The space must be percent-encoded, because URI.create rejects a raw space and the
        // resource path is /Traffic Violation.
        HttpResponse<String> response = post("/Traffic%20Violation", SPEEDING);
        assertEquals(200, response.statusCode());
        JsonNode result = MAPPER.readTree(response.body());
        assertEquals(1000, result.at("/Fine/Amount").asInt());
        assertEquals(7, result.at("/Fine/Points").asInt());
        assertEquals("Yes", result.get("Should the driver be suspended?").asText());
    }

    @Test
    void decisionWithoutViolationFails() throws Exception {
        // Without Violation, evaluation reports errors, so the resource answers 500 with a
        // DMNResult whose first message names the missing input.
        HttpResponse<String> response = post("/Traffic%20Violation", "{\"Driver\":{\"Points\":15}}");
        assertEquals(500, response.statusCode());
        assertTrue(MAPPER.readTree(response.body()).at("/messages/0/message").asText().contains("Violation"));
    }

    @Test
    void predictEvaluatesTheModel() throws Exception {
        HttpResponse<String> response = post("/predict",
                "[{" + String.format(MODEL_ID, "dmn") + ",\"request\":" + SPEEDING + "}]");
        assertEquals(200, response.statusCode());
        assertEquals("Yes", MAPPER.readTree(response.body()).at("/0/result").get("Should the driver be suspended?").asText());
    }

    @Test
    void predictRefusesOtherResourceTypes() throws Exception {
        // A pmml resource type must be refused; the predict resource turns any exception into a
        // 500 response.
        HttpResponse<String> response = post("/predict", "[{" + String.format(MODEL_ID, "pmml") + ",\"request\":{}}]");
        assertEquals(500, response.statusCode());
    }

    @Test
    void webjarFileIsServed() throws Exception {
        String file = "webjars/viz.js-for-graphviz-java/2.1.3/viz.js";
        HttpResponse<byte[]> response = CLIENT.send(HttpRequest.newBuilder(URI.create("http://localhost:8081/" + file))
                .build(), HttpResponse.BodyHandlers.ofByteArray());
        // Compared byte for byte with the same file on the test classpath, so the served copy must
        // arrive unchanged.
        try (InputStream expected = getClass().getResourceAsStream("/META-INF/resources/" + file)) {
            assertArrayEquals(expected.readAllBytes(), response.body());
        }
    }

    @Test
    void corsPreflightIsAnswered() throws Exception {
        HttpResponse<String> response = CLIENT.send(HttpRequest.newBuilder(URI.create("http://localhost:8081/predict"))
                .header("Origin", "http://example.org").header("Access-Control-Request-Method", "POST")
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals("http://example.org", response.headers().firstValue("access-control-allow-origin").orElse(null));
    }

    @Test
    void decisionIsTraced() throws Exception {
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        // A second subscriber beside the topic added at startup. It requests unbounded demand so
        // that no event waits for a request.
        Arc.container().instance(QuarkusTraceEventEmitter.class).get().getEventPublisher().subscribe(new Subscriber<>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(String event) {
                events.add(event);
            }

            @Override
            public void onError(Throwable failure) {
            }

            @Override
            public void onComplete() {
            }
        });
        post("/Traffic%20Violation", SPEEDING);
        // Tracing is asynchronous unless configured otherwise, so the event is awaited for up to
        // five seconds; a null result means none arrived.
        String event = events.poll(5, TimeUnit.SECONDS);
        assertNotNull(event);
        JsonNode trace = MAPPER.readTree(event);
        // The event is JSON whose type ends in TraceEvent and whose header names the evaluated
        // model.
        assertTrue(trace.get("type").asText().endsWith("TraceEvent"));
        assertEquals("Traffic Violation", trace.at("/data/header/resourceId/modelName").asText());
    }
}
