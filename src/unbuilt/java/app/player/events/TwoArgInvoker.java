/*
 * Carries two values into the two-argument callback of the applovin exoplayer listener set. The
 * one-argument invoke only casts the listener to PlayerListener.
 */
package app.player.events;

import com.applovin.exoplayer2.an;

import playerutil.ListenerList;

public final class TwoArgInvoker implements ListenerList.Event, com.applovin.exoplayer2.l.p_2.b_2 {
  public final Object first;
  public final Object second;

  public TwoArgInvoker(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
    com.applovin.exoplayer2.a.a_2.M((com.applovin.exoplayer2.a.a_2) this.first, (an) this.second,
        (com.applovin.exoplayer2.a.b_2) obj, flags);
  }

  @Override
  public final void invoke(Object obj) {
    ((PlayerListener) obj).getClass();
  }
}
