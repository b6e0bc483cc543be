/*
 * Runs one of six deferred actions picked by kind, casting target and payload to what each branch
 * expects. Kind 0 passes a name to j on an audio listener, and kind 1 reports video disabling with
 * decoder counters. Kind 2 completes a constraint-tracking worker's future, and kind 4 shows an
 * invalid-format error on a date picker's text field. Kind 3 and the default branch delegate to
 * player and ad helpers.
 */
package app.audio.tasks;

import android.content.Context;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.dispatch.DecoderStats;

import async.ObservableFuture;

import com.google.android.material.datepicker.h0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.valmenix.memegenerator.R;
import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import constraints.WorkerLog;

import futures.ResultFuture;

import util.Platform;

import video.VideoEvents;

import java.util.Date;
import java.util.Set;

public final class ConstraintTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ConstraintTaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                androidx.media3.exoplayer.audio.c_2.a_2 owner = (androidx.media3.exoplayer.audio.c_2.a_2) this.target;
                String name = (String) this.payload;
                int unused = Platform.API_LEVEL;
                owner.b.j(name);
                return;
            }
            case 1: {
                VideoEvents.Dispatcher owner = (VideoEvents.Dispatcher) this.target;
                DecoderStats request = (DecoderStats) this.payload;
                int unused = Platform.API_LEVEL;
                owner.listener.onVideoDisabled(request);
                return;
            }
            case 2: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                ObservableFuture innerFuture = (ObservableFuture) this.payload;
                // Under the worker's lock d, flag e decides the outcome. When e is set, future f
                // is completed with a new c_2.a_2.b_2 value. Otherwise f is chained to the inner
                // future and completes when it does.
                synchronized (worker.d) {
                    if (worker.e) {
                        ResultFuture<androidx.work.c_2.a_2> future = worker.f;
                        String tag = WorkerLog.TAG;
                        future.set(new androidx.work.c_2.a_2.b_2());
                    } else {
                        worker.f.setFuture(innerFuture);
                    }
                }
                return;
            }
            case 3:
                com.applovin.exoplayer2.m.n_2.a_2.a((com.applovin.exoplayer2.m.n_2.a_2) this.target,
                        (Exception) this.payload);
                return;
            case 4: {
                // Two one-element arrays are needed for String.format: args holds the example date
                // and formatArgs the typed text.
                Object[] args = new Object[1];
                com.google.android.material.datepicker.d_2 picker = (com.google.android.material.datepicker.d_2) this.target;
                Object[] formatArgs = new Object[1];
                String text = (String) this.payload;
                TextInputLayout layout = picker.c;
                Context context = layout.getContext();
                String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                String useFormat = context.getString(R.string.mtrl_picker_invalid_format_use);
                // Spaces become non-breaking spaces, so the line cannot wrap inside the typed text
                // or the example date.
                formatArgs[0] = text.replace(' ', '\u00a0');
                String useMessage = String.format(useFormat, formatArgs);
                String example = context.getString(R.string.mtrl_picker_invalid_format_example);
                // The example date comes from h0_2.f and is formatted with the picker's format e.
                Date date = new Date(h0_2.f().getTimeInMillis());
                args[0] = picker.e.format(date).replace(' ', '\u00a0');
                // The error is three lines: the invalid-format message, the expected-format line
                // with the typed text, and the example.
                layout.setError(invalidFormat + "\n" + useMessage + "\n" + String.format(example, args));
                picker.a();
                return;
            }
            // Every kind other than 0 to 4 lands here, so target must be a Set and payload a
            // VideoAd.
            default:
                e40.n((Set) this.target, (VideoAd) this.payload);
                return;
        }
    }
}
