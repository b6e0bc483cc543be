/*
 * Lets a listener list finish each round of event dispatch by delivering a combined onEvents call.
 * When the list reports that iteration is finished for a listener, the handler builds a
 * PlayerListener.Events from the accumulated flags and the collector's stored event times, and
 * passes it with the player handle. As a plain event, invoke only type-checks the listener.
 */
package app.player.events;

import playercommon.EventFlags;
import playercommon.PlayerHandle;
import playerutil.ListenerList;

public final class TracksChangedHandler implements ListenerList.IterationFinishedEvent, ListenerList.Event {
  public final Object collector;
  public final Object player;

  public TracksChangedHandler(Object collector, Object player) {
    this.collector = collector;
    this.player = player;
  }

  @Override
  public final void onIterationFinished(Object obj, EventFlags flags) {
    PlayerEventCollector eventCollector = (PlayerEventCollector) this.collector;
    PlayerHandle playerHandle = (PlayerHandle) this.player;
    ((PlayerListener) obj).onEvents(playerHandle, new PlayerListener.Events(flags, eventCollector.eventTimes));
  }

  @Override
  public final void invoke(Object obj) {
    ((PlayerListener) obj).getClass();
  }
}
