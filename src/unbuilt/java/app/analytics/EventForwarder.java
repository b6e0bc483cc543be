/*
 * Passes on only events whose names are in the registry's trackedEvents set, reporting each as
 * type 2 with a single events entry.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashSet;

import connector.EventSource;
import measurement.EventNameMap;
import reporting.EventReporter;

public final class EventForwarder implements EventSource.Listener {

    @NonNull
    public final ForwarderRegistry registry;

    public EventForwarder(@NonNull ForwarderRegistry registry) {
        this.registry = registry;
    }

    @Override // connector.EventSource.Listener
    public final void onEvent(final long timestamp, final Bundle bundle, final String origin, final String eventName) {

        ForwarderRegistry registry = this.registry;
        HashSet trackedEvents = registry.trackedEvents;

        // ForwarderRegistry creates the set empty, so nothing is forwarded until names are added
        // to it.
        if (!trackedEvents.contains(eventName)) {
            return;
        }

        Bundle params = new Bundle();
        HashSet excludedEvents = ExcludedEvents.names;
        // The name is looked up through EventNameMap's key and value arrays; when the lookup
        // yields null, the original name is sent.
        String mappedName = com.bumptech.glide.manager.f_2.p(eventName, EventNameMap.keys, EventNameMap.values);
        params.putString("events", mappedName != null ? mappedName : eventName);
        ((EventReporter) registry.eventSink).report(2, params);
    }
}
