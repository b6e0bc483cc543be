/*
 * Defines the listener contract for player events together with the two value types its callbacks
 * receive. EventTime is an immutable snapshot of the timeline, window, media period and positions
 * at the moment an event happened, with value equality over all ten fields. Events pairs the set
 * of flagged event codes with an EventTime for each one, copied from a larger array so only
 * flagged codes remain. Every callback has an empty default body, so an implementer overrides only
 * the events it cares about.
 */
package app.player.events;

import android.util.SparseArray;

import androidx.media3.common.PlaybackException;

import helpers.ObjectUtil;
import playercommon.EventFlags;
import playercommon.MediaDetails;
import playercommon.PlaybackTimeline;
import playercommon.PlayerHandle;
import playercore.DecoderStats;
import playersource.LoadData;
import playersource.MediaSourceNode;

import java.util.Arrays;

public interface PlayerListener {
  /**
   * The first timeline, window index and period id describe where the event applies. The current
   * ones describe what was playing when it was recorded, so the two can differ, for example during
   * an ad or a queued item.
   */
  public final class EventTime {
    public final long elapsedRealtimeMs;
    public final PlaybackTimeline timeline;
    public final int windowIndex;
    public final MediaSourceNode.PeriodId mediaPeriodId;
    public final long positionMs;
    public final PlaybackTimeline currentTimeline;
    public final int currentWindowIndex;
    public final MediaSourceNode.PeriodId currentMediaPeriodId;
    public final long contentPositionMs;
    public final long totalBufferedDurationMs;

    public EventTime(
        long realtimeMs,
        PlaybackTimeline timeline,
        int windowIndex,
        MediaSourceNode.PeriodId mediaPeriodId,
        long positionMs,
        PlaybackTimeline currentTimeline,
        int currentWindowIndex,
        MediaSourceNode.PeriodId currentMediaPeriodId,
        long contentPositionMs,
        long totalBufferedDurationMs) {
      this.elapsedRealtimeMs = realtimeMs;
      this.timeline = timeline;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
      this.positionMs = positionMs;
      this.currentTimeline = currentTimeline;
      this.currentWindowIndex = currentWindowIndex;
      this.currentMediaPeriodId = currentMediaPeriodId;
      this.contentPositionMs = contentPositionMs;
      this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    /**
     * Primitive fields are compared first because they are cheap. Then the four reference fields
     * go through ObjectUtil.areEqual, which lets two snapshots holding null for the same period id
     * still compare equal. The exact class check means only EventTime instances can ever match.
     */
    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (other == null || EventTime.class != other.getClass()) {
        return false;
      }
      EventTime that = (EventTime) other;
      if (this.elapsedRealtimeMs != that.elapsedRealtimeMs) {
        return false;
      }
      if (windowIndex != that.windowIndex) {
        return false;
      }
      if (positionMs != that.positionMs) {
        return false;
      }
      if (currentWindowIndex != that.currentWindowIndex) {
        return false;
      }
      if (contentPositionMs != that.contentPositionMs) {
        return false;
      }
      if (totalBufferedDurationMs != that.totalBufferedDurationMs) {
        return false;
      }
      if (!ObjectUtil.areEqual(timeline, that.timeline)) {
        return false;
      }
      if (!ObjectUtil.areEqual(mediaPeriodId, that.mediaPeriodId)) {
        return false;
      }
      if (!ObjectUtil.areEqual(currentTimeline, that.currentTimeline)) {
        return false;
      }
      return ObjectUtil.areEqual(currentMediaPeriodId, that.currentMediaPeriodId);
    }

    @Override
    public final int hashCode() {
      // All ten fields are boxed into one array, the same set equals compares, so two equal
      // snapshots always produce the same hash.
      return Arrays.hashCode(new Object[]{
          elapsedRealtimeMs,
          timeline,
          windowIndex,
          mediaPeriodId,
          positionMs,
          currentTimeline,
          currentWindowIndex,
          currentMediaPeriodId,
          contentPositionMs,
          totalBufferedDurationMs});
    }
  }

  /**
   * Holds the flags of events reported in one batch and a sparse array mapping each flagged event
   * code to its EventTime.
   */
  public final class Events {
    public final EventFlags flags;
    public final SparseArray<EventTime> eventTimes;

    public Events(EventFlags flags, SparseArray<EventTime> eventTimes) {
      this.flags = flags;
      SparseArray<EventTime> sparseArray = new SparseArray<>(flags.bits.size());
      // For each index below bits.size(), flagAt gives an event code, and its time is copied from
      // the source array. If the flags hold codes 3 and 7 and the source has times for 3, 7 and 9,
      // the copy keeps only 3 and 7. If code 7 had no time, getClass on the null throws
      // NullPointerException, so every flagged event needs an entry.
      for (int i = 0; i < flags.bits.size(); i++) {
        int event = flags.flagAt(i);
        EventTime eventTime = eventTimes.get(event);
        eventTime.getClass();
        sparseArray.append(event, eventTime);
      }
      this.eventTimes = sparseArray;
    }

    /**
     * Answers from the flags alone, without consulting eventTimes.
     */
    public final boolean hasEvent(int event) {
      return this.flags.bits.get(event);
    }
  }

  /**
   * Each callback has an empty default body, so implementers override only the events they handle,
   * and listeners stay source-compatible when new callbacks are added.
   */
  default void onPlaylistMetadataChanged(MediaDetails mediaMetadata) {}

  default void onLoadingChanged(LoadData mediaLoadData) {}

  default void onRepeatModeChanged(int mode) {}

  default void onPlaybackParametersChanged(DecoderStats playbackParameters) {}

  default void onLoadCompleted(EventTime eventTime, LoadData mediaLoadData) {}

  default void onPlayerErrorChanged(PlaybackException playbackException) {}

  default void onEvents(PlayerHandle player, Events events) {}

  default void onPositionDiscontinuity(EventTime eventTime, int code, long positionMs) {}
}
