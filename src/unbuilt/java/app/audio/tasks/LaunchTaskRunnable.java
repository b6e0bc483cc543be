/*
 * Runs one of seven deferred actions chosen by kind, each needing only the target. Kind 0 checks
 * the audio sink's counter, and kind 1 runs each child of a container view through a release
 * visitor before removing them all. Kinds 2 to 5 call into ad helpers, and the default branch
 * calls a0 on a splash activity.
 */
package app.audio.tasks;

import android.view.View;

import androidx.media3.exoplayer.audio.DefaultAudioSink;

import com.yandex.mobile.ads.impl.d3_2;
import com.yandex.mobile.ads.impl.qt0;
import com.yandex.mobile.ads.impl.st0;
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity;

import widget.ContainerView;

public final class LaunchTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LaunchTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Example: with j0 at 300000 or more, T0 on the renderer behind sink.s becomes
                // true and j0 returns to 0; at 299999, nothing changes.
                DefaultAudioSink sink = (DefaultAudioSink) target;
                // Once the counter reaches the threshold, flag the renderer and reset the counter.
                if (sink.j0 >= 300000L) {
                    ((androidx.media3.exoplayer.audio.g_2.b_2) sink.s).this$0.T0 = true;
                    sink.j0 = 0L;
                }
                return;
            }
            case 1: {
                ContainerView container = (ContainerView) target;
                int viewIndex = ContainerView.DEFAULT_INDEX;
                int next;
                // next is set at the start of each pass, so the index advances by one, and
                // getChildCount is read again before every pass.
                for (int index = 0; index < container.getChildCount(); index = next) {
                    next = index + 1;
                    View childAt = container.getChildAt(index);
                    // A null child within the counted range is treated as an index error, and no
                    // views are removed.
                    if (childAt == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    androidx.appcompat.widget.l_2.j(container.getReleaseViewVisitor$div_release(), childAt);
                }
                // Children are removed only after every one has been visited.
                container.removeAllViews();
                return;
            }
            case 2:
                com.yandex.mobile.ads.banner.d_2.d((com.yandex.mobile.ads.banner.d_2) target);
                return;
            case 3:
                ((d3_2) target).a();
                return;
            case 4:
                qt0.e((qt0) target);
                return;
            case 5:
                st0.b((st0) target);
                return;
            // Any kind other than 0 to 5 must pass the splash activity as target.
            default: {
                PHSplashActivity activity = (PHSplashActivity) target;
                int splashId = PHSplashActivity.e;
                activity.a0();
                return;
            }
        }
    }
}
