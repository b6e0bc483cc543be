/*
 * Packages a name and two long values so one call to w on the owner's listener field b can be
 * posted as a single task.
 */
package app.audio.tasks;

import androidx.media3.exoplayer.audio.c_2;

import util.Platform;

public final class AudioStringTask implements Runnable {
    public final c_2.a_2 owner;
    public final String name;
    public final long positionMs;
    public final long durationMs;

    public AudioStringTask(c_2.a_2 owner, String name, long positionMs, long durationMs) {
        this.owner = owner;
        this.name = name;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        String name = this.name;
        long positionMs = this.positionMs;
        long durationMs = this.durationMs;
        c_2 listener = owner.b;
        int unused = Platform.API_LEVEL;
        // The argument order differs from the constructor: the two longs come first and the name
        // last.
        listener.w(positionMs, durationMs, name);
    }
}
