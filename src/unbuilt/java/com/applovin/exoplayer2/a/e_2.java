/*
 * Packs a selector, one captured object and a flag so a single class can serve as either of two
 * callbacks, each passing the flag unchanged with the argument it receives.
 */
package com.applovin.exoplayer2.a;

import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

public final class e_2 implements com.applovin.exoplayer2.l.p_2.a_2, r80.a_2 {

    // Selects which of the merged callbacks invoke() runs.
    public final int c;

    public final Object e;

    public final boolean d;

    public e_2(int i, Object obj, boolean flag) {
        this.c = i;
        this.e = obj;
        this.d = flag;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.O((b_2.a_2) this.e, this.d, (b_2) obj);
                return;
            // Any selector other than 0, negative values included, takes this branch.
            default:
                kn.L((x8_2.a_2) this.e, this.d, (x8_2) obj);
                return;
        }
    }
}
