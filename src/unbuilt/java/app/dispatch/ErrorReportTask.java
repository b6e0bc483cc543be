/*
 * Delivers one load error to a media source listener on whatever thread runs it, using the values
 * captured at construction.
 */
package app.dispatch;

import android.util.Pair;

import java.io.IOException;

public final class ErrorReportTask implements Runnable {
    public final MediaEventRelay.Handler listener;
    public final Pair pair;
    public final source.LoadSpec dataSpec;
    public final source.LoadData mediaLoadData;
    public final IOException error;
    public final boolean canceled;

    public ErrorReportTask(MediaEventRelay.Handler listener, Pair pair, source.LoadSpec dataSpec, source.LoadData mediaLoadData, IOException error, boolean canceled) {
        this.listener = listener;
        this.pair = pair;
        this.dataSpec = dataSpec;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.canceled = canceled;
    }

    @Override
    public final void run() {
        source.LoadSpec dataSpec = this.dataSpec;
        source.LoadData mediaLoadData = this.mediaLoadData;
        IOException error = this.error;
        boolean canceled = this.canceled;

        // The listener is read from the handler's outer object when run() executes, not when the
        // task was built. pair.first must be an Integer and pair.second a PeriodId, or the casts
        // throw.
        source.SourceEventListener listener = this.listener.outer.eventListener;
        Pair pair = this.pair;
        Integer num = (Integer) pair.first;
        listener.onLoadError(num, (source.Source.PeriodId) pair.second, dataSpec, mediaLoadData, error, canceled);
    }
}
