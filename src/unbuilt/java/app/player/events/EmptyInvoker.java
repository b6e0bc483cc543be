/*
 * Holds two captured values as both a listener-list event and a CallbackRegistry callback. invoke
 * only casts each listener to PlayerListener.
 */
package app.player.events;

import callbacks.CallbackRegistry;
import playerutil.ListenerList;

public final class EmptyInvoker implements ListenerList.Event, CallbackRegistry.Callback {
  public final Object first;
  public final Object second;

  public EmptyInvoker(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void invoke(Object obj) {
    ((PlayerListener) obj).getClass();
  }
}
