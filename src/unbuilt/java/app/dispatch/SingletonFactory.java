/*
 * Supplies the process-wide shared bandwidth meter, building it on the first request from the
 * stored Context.
 */
package app.dispatch;

import android.content.Context;

public final class SingletonFactory implements supply.InstanceSupplier {
    public final Context context;

    public SingletonFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        bandwidth.SharedBandwidthMeter cache;
        Context context = this.context;

        // Lazily creates the shared instance once, guarded by the class lock.
        synchronized (bandwidth.SharedBandwidthMeter.class) {
            if (bandwidth.SharedBandwidthMeter.instance == null) {
                // Only the first caller's Context reaches the builder. Later calls return the
                // existing meter whatever Context their factory holds.
                bandwidth.SharedBandwidthMeter.Builder builder = new bandwidth.SharedBandwidthMeter.Builder(context);
                bandwidth.SharedBandwidthMeter.instance = new bandwidth.SharedBandwidthMeter(builder.context, builder.initialEstimates, builder.windowWeight, builder.clock, builder.resetOnNetworkChange);
            }
            cache = bandwidth.SharedBandwidthMeter.instance;
        }
        return cache;
    }
}
