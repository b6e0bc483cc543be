/*
 * Forwards analytics events to the registry's sink as report type 3. Events with no origin, with
 * the origin crash, or with a name in ExcludedEvents.names are dropped.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;

import connector.EventSource;
import reporting.EventReporter;

public final class AnalyticsEventListener implements EventSource.Listener {

    @NonNull
    public final AnalyticsEventRegistry registry;

    public AnalyticsEventListener(@NonNull AnalyticsEventRegistry registry) {
        this.registry = registry;
    }

    @Override // connector.EventSource.Listener
    public final void onEvent(long timestamp, Bundle bundle, String origin, String eventName) {

        if (origin == null || origin.equals("crash") || ExcludedEvents.names.contains(eventName)) {
            return;
        }

        // The report wraps the event: its name, its timestamp in milliseconds, and the original
        // parameters nested under params.
        Bundle params = new Bundle();
        params.putString("name", eventName);
        params.putLong("timestampInMillis", timestamp);
        params.putBundle("params", bundle);

        ((EventReporter) registry.sink).report(3, params);
    }
}
