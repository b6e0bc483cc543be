/*
 * Holds the sink that AnalyticsEventListener reports to, and registers that listener with the
 * given event source when constructed.
 */
package app.analytics;

import androidx.annotation.NonNull;

import connector.EventSource;
import receiver.EventReceiver;
import reporting.EventReporter;

public final class AnalyticsEventRegistry {
    @NonNull
    public final EventReceiver.Sink sink;

    public AnalyticsEventRegistry(@NonNull EventSource analytics, @NonNull EventReporter sink) {
        this.sink = sink;
        analytics.addListener(new AnalyticsEventListener(this));
    }
}
