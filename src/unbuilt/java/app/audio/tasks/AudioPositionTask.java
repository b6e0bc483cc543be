/*
 * Holds one position value in microseconds and, when run, passes it to o on the listener held in
 * the owner's field b.
 */
package app.audio.tasks;

import androidx.media3.exoplayer.audio.c_2;

import util.Platform;

public final class AudioPositionTask implements Runnable {
    public final c_2.a_2 owner;
    public final long positionUs;

    public AudioPositionTask(c_2.a_2 owner, long positionUs) {
        this.owner = owner;
        this.positionUs = positionUs;
    }

    @Override
    public final void run() {
        c_2.a_2 owner = this.owner;
        int unused = Platform.API_LEVEL;
        owner.b.o(positionUs);
    }
}
