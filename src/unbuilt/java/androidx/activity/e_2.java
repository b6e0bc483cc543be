/*
 * Runs one of four tasks, chosen by the integer kind given at construction, on the stored target
 * cast to the type that kind expects. Kind 0 refreshes an activity's menu. Kind 1 asks a loader's
 * callback to load more unless the loader was released. Kind 2 passes the context and a new
 * SimpleExecutor to a profileinstaller helper. Any other kind refreshes a video controller's
 * progress bar and time text from its player.
 */
package androidx.activity;

import android.content.Context;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import checks.NullChecks;

import executors.SimpleExecutor;

import formatting.TimeFormatter;

import loading.LoadingSource;
import loading.ProgressiveLoader;

import player.VideoControllerView;

public final class e_2 implements Runnable {
    /**
     * Selects the branch in run. Values other than 0, 1 and 2 fall through to the video controller
     * branch.
     */
    public final int c;
    /**
     * Target of the task. Its runtime type must match the kind, or run throws ClassCastException.
     */
    public final Object d;

    public e_2(Object d, int c) {
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        int kind = this.c;
        Object target = this.d;
        switch (kind) {
            case 0:
                ((ComponentActivity) target).invalidateMenu();
                return;
            case 1:
                ProgressiveLoader loader = (ProgressiveLoader) target;
                if (!loader.released) {
                    LoadingSource.Callback callback = loader.callback;
                    // Dereferences the callback, so a null callback throws NullPointerException
                    // before the request is made.
                    callback.getClass();
                    callback.onLoadingRequested(loader);
                    return;
                }
                return;
            case 2:
                androidx.profileinstaller.c_2.b((Context) target, new SimpleExecutor(1), androidx.profileinstaller.c_2.a, false);
                return;
            default:
                VideoControllerView controllerView = (VideoControllerView) target;
                int stability = VideoControllerView.STABILITY;
                NullChecks.checkNotNull(controllerView, "this$0");
                MediaController.MediaPlayerControl mediaPlayerControl = controllerView.mPlayer;
                if (mediaPlayerControl == null) {
                    NullChecks.throwUninitialized("mPlayer");
                    throw null;
                }
                controllerView.duration = mediaPlayerControl.getDuration();
                // A zero duration skips the whole update, which also keeps the division below from
                // dividing by zero.
                if (controllerView.duration != 0) {
                    MediaController.MediaPlayerControl mediaPlayerControl2 = controllerView.mPlayer;
                    if (mediaPlayerControl2 == null) {
                        NullChecks.throwUninitialized("mPlayer");
                        throw null;
                    }
                    int currentPosition = mediaPlayerControl2.getCurrentPosition();
                    // Zero or a negative value means playback has reached or passed the duration.
                    int remaining = controllerView.duration - currentPosition;
                    ProgressBar progressBar = controllerView.controlBar;
                    if (progressBar == null) {
                        NullChecks.throwUninitialized("controlBar");
                        throw null;
                    }
                    // Scales the position to the bar's range. With max 1000, position 30000 and
                    // duration 120000, progress is 1000 * 30000 / 120000 = 250.
                    int progress = (progressBar.getMax() * currentPosition) / controllerView.duration;
                    ProgressBar progressBar2 = controllerView.controlBar;
                    if (progressBar2 == null) {
                        NullChecks.throwUninitialized("controlBar");
                        throw null;
                    }
                    progressBar2.setProgress(progress);
                    // Rewind and pause once the end is reached.
                    if (remaining < 0 || remaining == 0) {
                        MediaController.MediaPlayerControl mediaPlayerControl3 = controllerView.mPlayer;
                        if (mediaPlayerControl3 == null) {
                            NullChecks.throwUninitialized("mPlayer");
                            throw null;
                        }
                        mediaPlayerControl3.seekTo(0);
                        MediaController.MediaPlayerControl mediaPlayerControl4 = controllerView.mPlayer;
                        if (mediaPlayerControl4 == null) {
                            NullChecks.throwUninitialized("mPlayer");
                            throw null;
                        }
                        mediaPlayerControl4.pause();
                    }
                    TextView textView = controllerView.tvCurrentFrame;
                    if (textView == null) {
                        NullChecks.throwUninitialized("tvCurrentFrame");
                        throw null;
                    }
                    // Shows the text as "current/total", with each part formatted by
                    // TimeFormatter.
                    textView.setText(TimeFormatter.format(currentPosition) + '/' + TimeFormatter.format(controllerView.duration));
                    return;
                }
                return;
        }
    }
}
