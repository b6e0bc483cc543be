/*
 * Runs one deferred call chosen by kind, casting the stored target and extra to the types that
 * branch expects. Kind 0 reports a released media period to the relay handler's source listener.
 * Kind 1 and any unmatched kind pass target and extra to media helpers, and kind 2 takes a String
 * array extra. A target or extra of the wrong type for its kind fails with ClassCastException.
 */
package app.dispatch;

import android.util.Pair;

import java.util.Arrays;

// Runs one of several deferred actions, chosen by "kind".
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionRunnable(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int size = kind;
        Object obj = extra;
        Object m = this.target;

        if (size == 1) {
            androidx.media3.exoplayer.drm.a_2.a_3 args = (androidx.media3.exoplayer.drm.a_2.a_3) m;
            androidx.media3.exoplayer.drm.a_2 drmListener = (androidx.media3.exoplayer.drm.a_2) obj;
            drmListener.x(args.a, args.b);
            return;
        } else if (size == 2) {
            androidx.room.o_2 owner = (androidx.room.o_2) m;
            String[] tables = (String[]) obj;
            String[] tableCopy = Arrays.copyOf(tables, tables.length);
            throw null;
        } else if (size == 0) {
            MediaEventRelay.Handler handler = (MediaEventRelay.Handler) m;
            Pair pair = (Pair) obj;
            // The listener is read from the handler when run() executes, not when the runnable was
            // built. pair.first must be an Integer and pair.second a PeriodId.
            source.SourceEventListener listener = handler.outer.eventListener;
            Integer num = (Integer) pair.first;

            listener.onMediaPeriodReleased(num, (source.Source.PeriodId) pair.second);
            return;
        }
        // Any kind other than 0, 1 or 2 lands here, so a new kind has to be tested above this
        // line.
        com.applovin.exoplayer2.b.g_2.a_2.h((com.applovin.exoplayer2.b.g_2.a_2) m, (com.applovin.exoplayer2.c.e_2) obj);
    }
}
