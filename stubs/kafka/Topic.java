// Stand-in for the Kafka topic that SmallRye Reactive Messaging would feed with the trace events: it logs each record.
package kafka;

import org.jboss.logging.Logger;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class Topic implements Subscriber<String> {

    private static final Logger LOGGER = Logger.getLogger(Topic.class);

    private final String name;

    public Topic(String name) {
        this.name = name;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(String record) {
        LOGGER.infof("%s: %s", name, record);
    }

    @Override
    public void onError(Throwable failure) {
        LOGGER.error(name, failure);
    }

    @Override
    public void onComplete() {
    }
}
