/*
 * Reorders or drops channels of 16-bit PCM audio using an int map, where output channel i takes
 * input channel channelMap[i]. b checks the pending map against the input format. h makes that map
 * active for e, which copies the samples. j clears both maps.
 */
package app.audio.tasks;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.b_2;

import java.nio.ByteBuffer;

public final class ChannelMapProcessor extends b_2 {
    /**
     * Set from outside; the map only takes effect after h copies it into activeChannelMap.
     */
    public int[] channelMap;
    public int[] activeChannelMap;

    @Override
    public final AudioProcessor.a_2 b(AudioProcessor.a_2 inputFormat)
            throws AudioProcessor.UnhandledAudioFormatException {
        int[] channelMap = this.channelMap;
        // With no map, the processor returns the constant AudioProcessor.a_2.e instead of a new
        // format.
        if (channelMap == null) {
            return AudioProcessor.a_2.e;
        }
        // Only encoding 2 (16-bit PCM) is accepted; any other encoding throws.
        if (inputFormat.c != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputFormat);
        }
        int length = channelMap.length;
        int channelCount = inputFormat.b;
        int changed;
        // changed starts at 1 when the map alters the channel count and is then ORed with each
        // out-of-place entry. Example: {1, 0} on 2 input channels gives 1, while {0, 1} gives 0
        // and returns a_2.e.
        if (channelCount != length) {
            changed = 1;
        } else {
            changed = 0;
        }
        for (int channel = 0; channel < channelMap.length; channel++) {
            int mapped = channelMap[channel];
            // An entry naming an input channel at or above the channel count is rejected.
            if (mapped >= channelCount) {
                throw new AudioProcessor.UnhandledAudioFormatException(inputFormat);
            }
            changed |= mapped != channel ? 1 : 0;
        }
        // The new format keeps the input's field a, takes the map length as its channel count and
        // stays in encoding 2.
        return changed != 0 ? new AudioProcessor.a_2(inputFormat.a, channelMap.length, 2) : AudioProcessor.a_2.e;
    }

    @Override
    public final void e(ByteBuffer buffer) {
        int[] activeChannelMap = this.activeChannelMap;
        activeChannelMap.getClass();
        int position = buffer.position();
        int limit = buffer.limit();
        // Size is (bytes remaining / b.d) * c.d. Example: 400 input bytes with a 4-byte input
        // stride b.d and a 2-byte output frame c.d give 100 frames and 200 output bytes.
        ByteBuffer output = k((limit - position) / b.d * this.c.d);
        for (; position < limit; position += b.d) {
            for (int channel : activeChannelMap) {
                // Each sample is read at an absolute offset, so the buffer's position does not
                // move during the loop.
                output.putShort(buffer.getShort(channel * 2 + position));
            }
        }
        // Marks all input as consumed; flip makes the written samples readable.
        buffer.position(limit);
        output.flip();
    }

    @Override
    public final void h() {
        activeChannelMap = channelMap;
    }

    @Override
    public final void j() {
        activeChannelMap = null;
        channelMap = null;
    }
}
