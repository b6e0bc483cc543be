/*
 * Adapts the platform routing-change callback to a static method of the sink's nested i_2 type,
 * passing the owner captured at construction along with the new routing.
 */
package app.audio.tasks;

import android.media.AudioRouting;

import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final DefaultAudioSink.i_2 routingOwner;

    public AudioRoutingListener(DefaultAudioSink.i_2 routingOwner) {
        this.routingOwner = routingOwner;
    }

    @Override
    public final void onRoutingChanged(AudioRouting routing) {
        DefaultAudioSink.i_2.a(routingOwner, routing);
    }
}
