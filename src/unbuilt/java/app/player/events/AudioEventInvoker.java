/*
 * Holds a variant and three captured values as a listener-list event. Variant 0 only checks that
 * each listener is a PlayerListener. Every other variant hands the captured values and the
 * listener to a_2.l in the applovin exoplayer package.
 */
package app.player.events;

import playerutil.ListenerList;

public final class AudioEventInvoker implements ListenerList.Event, com.applovin.exoplayer2.l.p_2.a_2 {
  public final int variant;
  public final Object first;
  public final Object second;
  public final Object third;

  public AudioEventInvoker(int variant, Object first, Object second, Object third) {
    this.variant = variant;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void invoke(Object obj) {
    switch (this.variant) {
      case 0:
        ((PlayerListener) obj).getClass();
        return;
      default:
        // The listener is cast last and passed as the final argument. The order of the three
        // stored values must match the parameters of a_2.l, or the casts fail.
        com.applovin.exoplayer2.a.a_2.l((com.applovin.exoplayer2.a.b_2.a_2) this.first,
            (com.applovin.exoplayer2.v_2) this.second, (com.applovin.exoplayer2.c.h_2) this.third,
            (com.applovin.exoplayer2.a.b_2) obj);
        return;
    }
  }
}
