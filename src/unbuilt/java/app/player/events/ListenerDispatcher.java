/*
 * Listener-list event carrying two values and a variant that selects one of three dispatch paths.
 * 0 only casts the listener to PlayerListener. 1 forwards to a_2.u in the applovin exoplayer
 * package with second as an an.a_2. Any other value forwards to kn.m with second as a cm.
 */
package app.player.events;

import com.applovin.exoplayer2.an;
import com.yandex.mobile.ads.impl.cm;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

import playerutil.ListenerList;

public final class ListenerDispatcher implements ListenerList.Event, com.applovin.exoplayer2.l.p_2.a_2, r80.a_2 {
  public final int variant;
  public final Object first;
  public final Object second;

  public ListenerDispatcher(Object first, int variant, Object second) {
    this.variant = variant;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void invoke(Object obj) {
    switch (this.variant) {
      case 0:
        ((PlayerListener) obj).getClass();
        return;
      // first must be an a.b_2.a_2 and the listener an a.b_2, so this variant is only usable with
      // an applovin listener list.
      case 1:
        com.applovin.exoplayer2.a.a_2.u((com.applovin.exoplayer2.a.b_2.a_2) this.first, (an.a_2) this.second,
            (com.applovin.exoplayer2.a.b_2) obj);
        return;
      default:
        // Variants 2 and higher all reach kn.m, where the listener must be an x8_2.
        kn.m((x8_2.a_2) this.first, (cm) this.second, (x8_2) obj);
        return;
    }
  }
}
