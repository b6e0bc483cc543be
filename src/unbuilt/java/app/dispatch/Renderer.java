/*
 * Declares the operations a renderer offers: enabling it with formats and a stream, starting,
 * rendering at a position, stopping, replacing its stream and reporting state, plus a nested
 * listener for ready and error signals.
 */
package app.dispatch;

import androidx.media3.exoplayer.ExoPlaybackException;

import java.io.IOException;

import app.dispatch.b1_2;
import app.dispatch.f_2;
import app.dispatch.t1_2;
import t1.n_2;

public interface Renderer extends t1_2.b_2 {
   /**
    * These three defaults do nothing, so implementations override only the hooks they need.
    */
   default void setVolume(float volume, float targetVolume) throws ExoPlaybackException {
   }

   default void onEnabled() {
   }

   default void release() {
   }

   b1_2 getClock();

   int getTrackType();

   boolean isReady();

   boolean hasReadStreamToEnd();

   void disable();

   boolean isEnded();

   String getName();

   int getState();

   void setPlaybackParameters(f1.o0_2 parameters);

   void flush();

   /**
    * Takes the same formats, stream, start and offset positions and period id as replaceStream,
    * plus a FlagPair configuration and the joining and mayRenderStart flags.
    */
   void enable(FlagPair configuration, androidx.media3.common.a_2[] formats, t1.d0_2 stream, boolean joining, boolean mayRenderStart, long startPositionUs, long offsetUs, n_2.b_2 periodId) throws ExoPlaybackException;

   f_2 getMediaClock();

   void handleMessage(int index, n1.u0 info, i1.b_2 clock);

   void reset();

   void start() throws ExoPlaybackException;

   boolean isSourceReady();

   void stop();

   void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

   t1.d0_2 getStream();

   void maybeThrowStreamError() throws IOException;

   void replaceStream(androidx.media3.common.a_2[] formats, t1.d0_2 stream, long startPositionUs, long offsetUs, n_2.b_2 periodId) throws ExoPlaybackException;

   long getReadingPositionUs();

   void setStreamFinalPosition(long positionUs) throws ExoPlaybackException;

   interface RendererListener {
      void onRendererReady();

      void onRendererError();
   }
}
