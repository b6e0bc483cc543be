/*
 * invoke only casts each listener to PlayerListener, throwing ClassCastException if another type
 * is registered.
 */
package app.player.events;

import playerutil.ListenerList;

public final class NoOpInvoker implements ListenerList.Event {
  public NoOpInvoker(int code, PlayerListener.EventTime eventTime, boolean flag) {}

  @Override
  public final void invoke(Object obj) {
    ((PlayerListener) obj).getClass();
  }
}
