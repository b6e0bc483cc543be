/*
 * Packs a selector and three captured objects so one class can serve as either of two callbacks.
 * invoke() passes all three with its argument to a_2.J when the selector is 0 and to kn.v
 * otherwise, casting them to the types each target takes.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.yandex.mobile.ads.impl.cn;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;
import com.yandex.mobile.ads.impl.yv;

public final class s_2 implements com.applovin.exoplayer2.l.p_2.a_2, r80.a_2 {

    // Selects which of the merged callbacks invoke() runs.
    public final int c;

    public final Object d;

    public final Object e;

    public final Object f;

    public s_2(int i, Object first, Object second, Object third) {
        this.c = i;
        this.d = first;
        this.e = second;
        this.f = third;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.J((b_2.a_2) this.d, (j_2) this.e, (m_2) this.f, (b_2) obj);
                return;
            // Any non-zero selector takes this branch.
            default:
                kn.v((x8_2.a_2) this.d, (yv) this.e, (cn) this.f, (x8_2) obj);
                return;
        }
    }
}
