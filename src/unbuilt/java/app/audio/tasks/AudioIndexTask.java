/*
 * Carries an index and two long values so a single call to v on the owner's listener field b can
 * be posted to another thread as one task.
 */
package app.audio.tasks;

import androidx.media3.exoplayer.audio.c_2;

import util.Platform;

public final class AudioIndexTask implements Runnable {
    public final c_2.a_2 owner;
    public final int index;
    public final long startMs;
    public final long endMs;

    public AudioIndexTask(c_2.a_2 owner, int index, long startMs, long endMs) {
        this.owner = owner;
        this.index = index;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final void run() {
        int index = this.index;
        long startMs = this.startMs;
        long endMs = this.endMs;
        c_2 listener = owner.b;
        int unused = Platform.API_LEVEL;
        // Arguments keep the constructor's order: index, startMs, endMs.
        listener.v(index, startMs, endMs);
    }
}
