/*
 * Supplies a new source factory bound to the stored Context on every get() call; nothing is cached
 * between calls.
 */
package app.dispatch;

import android.content.Context;

public final class ServiceFactory implements supply.InstanceSupplier {
    public final Context context;

    public ServiceFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        new extractor.ExtractorDefaults();
        Context context = this.context;

        return new source.SourceFactory(context);
    }
}
