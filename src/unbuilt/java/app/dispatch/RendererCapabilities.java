/*
 * Describes what a renderer supports as int bit flags, with static helpers to mask or combine
 * them.
 */
package app.dispatch;

import android.annotation.SuppressLint;

import androidx.media3.exoplayer.ExoPlaybackException;

public interface RendererCapabilities {
   @SuppressLint({"WrongConstant"})
   static int getAdaptiveSupport(int support) {
      // Keeps only bits 0x100 and 0x80: 0x1C7 gives 0x180.
      return support & 0x180;
   }

   @SuppressLint({"WrongConstant"})
   static int getDecoderSupport(int support) {
      return support & 0x40;
   }

   // Combines the given flags with the fixed 0x80 flag.
   static int combineSupport(int formatSupport, int adaptiveSupport, int tunnelingSupport, int extraSupport) {
      // Even all-zero inputs return 0x80; combineSupport(4, 0, 0, 0) gives 0x84.
      return formatSupport | adaptiveSupport | tunnelingSupport | 0x80 | extraSupport;
   }

   String getName();

   int supportsFormat(androidx.media3.common.a_2 format) throws ExoPlaybackException;

   int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException;

   interface CapabilityMarker {
   }
}
