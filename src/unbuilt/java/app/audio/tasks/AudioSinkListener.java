/*
 * Reacts to a new set of audio output capabilities reported to the sink. It must run on the sink's
 * own looper and stores the capabilities only when they differ. It then walks from the sink's
 * listener to the renderer and its track picker. If the picker's parameters ask for reselection on
 * capability change, it sends message 26 to the player's internal handler.
 */
package app.audio.tasks;

import android.os.Looper;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import app.dispatch.PlayerInternals;
import app.dispatch.RendererBase;
import app.dispatch.RendererTraits;

import selection.DefaultTrackPicker;
import selection.TrackPicker;

import util.Checks;

public final class AudioSinkListener implements androidx.media3.exoplayer.audio.a_2.e_2 {
    public final DefaultAudioSink sink;

    public AudioSinkListener(DefaultAudioSink sink) {
        this.sink = sink;
    }

    @Override
    public final void a(AudioOutputCapabilities audioCapabilities) {
        DefaultAudioSink audioSink = sink;
        // Throws unless the current thread's looper is the one the sink stored in h0.
        Checks.checkState(audioSink.h0 == Looper.myLooper());
        // Equal capabilities end the call here, so a repeated report triggers no reselection.
        if (!audioCapabilities.equals(audioSink.x)) {
            audioSink.x = audioCapabilities;
            AudioSink.b_2 sinkListener = audioSink.s;
            if (sinkListener != null) {
                RendererBase dispatcher = ((androidx.media3.exoplayer.audio.g_2.b_2) sinkListener).this$0;
                RendererTraits.CapabilityMarker capabilities;
                // The marker is read under the renderer's stateLock and may be null, in which case
                // nothing further happens.
                synchronized (dispatcher.stateLock) {
                    capabilities = dispatcher.capabilityMarker;
                }
                if (capabilities != null) {
                    DefaultTrackPicker holder = (DefaultTrackPicker) capabilities;
                    boolean enabled;
                    // The flag is read under the picker's lock; the message is sent after that
                    // lock is released.
                    synchronized (holder.lock) {
                        enabled = holder.parameters.reselectOnCapabilityChange;
                    }
                    if (enabled) {
                        TrackPicker.Listener provider = holder.invalidationListener;
                        if (provider != null) {
                            ((PlayerInternals) provider).handler.sendEmptyMessage(26);
                        }
                    }
                }
            }
        }
    }
}
