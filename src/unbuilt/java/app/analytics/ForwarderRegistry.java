/*
 * Builds the sink and the tracked-name set that EventForwarder reads, then registers a forwarder
 * with the given event source.
 */
package app.analytics;

import androidx.annotation.NonNull;

import java.util.HashSet;

import connector.EventSource;
import receiver.EventReceiver;
import reporting.EventReporter;

public final class ForwarderRegistry {

    @NonNull
    public final EventReceiver.Sink eventSink;

    /**
     * Names of events to forward; it is empty after construction and is not filled here.
     */
    public final HashSet trackedEvents;

    public ForwarderRegistry(@NonNull EventSource analytics, @NonNull EventReporter eventSink) {
        this.eventSink = eventSink;
        trackedEvents = new HashSet();
        // Registered last, so an event delivered at once finds the set.
        analytics.addListener(new EventForwarder(this));
    }
}
