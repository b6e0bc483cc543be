/*
 * Captures a position discontinuity so a listener list can replay it. invoke passes the stored
 * event time, code and position to each PlayerListener's onPositionDiscontinuity.
 */
package app.player.events;

import playerutil.ListenerList;

public final class DiscontinuityInvoker implements ListenerList.Event {
  public final PlayerListener.EventTime eventTime;
  public final int code;
  public final long positionMs;

  public DiscontinuityInvoker(PlayerListener.EventTime eventTime, int code, long positionMs, long discontinuityPositionMs) {
    this.eventTime = eventTime;
    this.code = code;
    this.positionMs = positionMs;
  }

  @Override
  public final void invoke(Object obj) {
    ((PlayerListener) obj).onPositionDiscontinuity(this.eventTime, this.code, this.positionMs);
  }
}
