/*
 * Declares the full set of callbacks a component must implement to receive player start, timeline,
 * audio and video decoder, frame, underrun and error notifications. It adds these on top of the
 * player-handle, source-event and transfer-monitor listener contracts and the media3 drm a_2
 * interface. Every method here is abstract, so an implementation has to supply each one, including
 * release, which sits beside the event callbacks.
 */
package app.player.events;

import android.os.Looper;

import androidx.media3.exoplayer.audio.AudioSink;

import playercommon.PlayerHandle;
import playercore.DecoderReuseInfo;
import playercore.DecoderStats;
import playernet.TransferMonitor;
import playersource.MediaSourceNode;
import playersource.SourceEventListener;

public interface AudioRendererListener
    extends PlayerHandle.Listener, SourceEventListener, TransferMonitor.EventListener, androidx.media3.exoplayer.drm.a_2 {

  void onMediaPeriodLoaded(com.google.common.collect.j_2 mediaPeriods, MediaSourceNode.PeriodId mediaPeriodId);

  void onStarted();

  /**
   * Receives the timeline handle together with a Looper, so an implementation is told which
   * thread's message loop goes with that handle.
   */
  void onTimelineSet(PlayerHandle timeline, Looper looper);

  void onPlayerError(PlayerErrorReport e);

  void onAudioEnabled(DecoderStats decoderCounters);

  void onAudioDisabled(DecoderStats decoderCounters);

  void onAudioInputFormatChanged(androidx.media3.common.a_2 format, DecoderReuseInfo decoderReuseEvaluation);

  void onAudioDecoderReleased(String decoderName);

  /**
   * The buffer size arrives as an int, but its millisecond value arrives as a long.
   */
  void onAudioUnderrun(int bufferSize, long bufferSizeMs);

  void onAudioSinkAttached(AudioSink.a_2 audioSinkInfo);

  void onVideoEnabled(DecoderStats decoderCounters);

  void onVideoInputFormatChanged(androidx.media3.common.a_2 format, DecoderReuseInfo decoderReuseEvaluation);

  void onVideoDecoderInitialized(String decoderName);

  void onAudioSinkDetached(AudioSink.a_2 audioSinkInfo);

  void onDroppedFrames(int count, long elapsedMs);

  void onAudioError(Exception exception);

  void onVideoFrameProcessed(long timeUs);

  void onDecoderError(Exception exception);

  void onVideoError(Exception exception);

  void release();

  void onFrameRendered(long timeMs, Object output);

  void onVideoDisabled(DecoderStats decoderCounters);

  /**
   * Video and audio decoder initialization both report an initialized timestamp, an initialization
   * duration and the decoder name in the same order. This lets an implementation share handling
   * between them.
   */
  void onVideoDecoderUpdated(long initializedTimestampMs, long initializationDurationMs, String decoderName);

  void onVideoSizeChanged(int count, long totalMs, long elapsedMs);

  void onAudioDecoderInitialized(
      long initializedTimestampMs, long initializationDurationMs, String decoderName);
}
