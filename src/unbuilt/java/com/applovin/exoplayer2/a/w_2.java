/*
 * Carries a selector, an int and one captured object; a(View) and invoke() both pass the int to a
 * target reached through that object.
 */
package com.applovin.exoplayer2.a;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;

import o0.m_2;

public final class w_2 implements com.applovin.exoplayer2.l.p_2.a_2, m_2, r80.a_2 {

    // Selects which of the merged callbacks invoke() runs.
    public final int c;

    public final Object e;

    public final int d;

    /**
     * The first argument becomes the forwarded int d and the second the selector c, so callers
     * give the value before the selector.
     */
    public w_2(int i, int variant, Object obj) {
        this.c = variant;
        this.e = obj;
        this.d = i;
    }

    /**
     * Ignores both the view and the selector, calls w with the stored int on the captured
     * SideSheetBehavior and always reports true.
     */
    @Override // o0.m_2
    public final boolean a(View view) {
        ((SideSheetBehavior) this.e).w(this.d);
        return true;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.Z((b_2.a_2) this.e, this.d, (b_2) obj);
                return;
            default:
                kn.h((x8_2.a_2) this.e, this.d, (x8_2) obj);
                return;
        }
    }
}
