/*
 * Declares the hooks a loading policy implements: it exposes an allocator, decides whether to keep
 * loading or start playback, reports a target buffer duration and is told when it is prepared,
 * stopped or released.
 */
package app.dispatch;

public interface LoadControl {
   // The deprecated and current overloads forward to each other; implementations override one of them.
   @Deprecated
   default void applyLegacy(Renderer[] renderers, t1.j0_2 trackGroups, v1.y_2[] trackSelectionArray) {
      // An implementation that overrides neither overload of apply makes these two calls recurse
      // until StackOverflowError; the same holds for the shouldStartPlayback pair.
      apply(renderers, trackGroups, trackSelectionArray);
   }

   default void apply(Renderer[] renderers, t1.j0_2 trackGroups, v1.y_2[] trackSelectionArray) {
      applyLegacy(renderers, trackGroups, trackSelectionArray);
   }

   w1.e_2 getAllocator();

   boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed);

   @Deprecated
   default boolean shouldStartPlaybackLegacy(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetOffsetUs) {
      return shouldStartPlayback(bufferedDurationUs, playbackSpeed, rebuffering, targetOffsetUs);
   }

   default boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetOffsetUs) {
      return shouldStartPlaybackLegacy(bufferedDurationUs, playbackSpeed, rebuffering, targetOffsetUs);
   }

   void onPrepared();

   void onReleased();

   long getTargetBufferUs();

   boolean retainBackBufferFromKeyframe();

   void onStopped();
}
