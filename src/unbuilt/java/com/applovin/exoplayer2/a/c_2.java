/*
 * Holds a selector and two captured values so one object can act either as a per-group element
 * builder or as a callback whose target the selector picks; a() and invoke() cast d and e to
 * different types, so only the method matching how the object was built can run.
 */
package com.applovin.exoplayer2.a;

import com.google.common.collect.j_2;

import f1.s0_2;

import java.io.Serializable;

import v1.l_2;

public final class c_2 implements com.applovin.exoplayer2.l.p_2.a_2, l_2.h_2.a_2 {

    // Selects which of the merged callbacks invoke() runs.
    public final int c;

    public final Object d;

    public final Serializable e;

    public c_2(Object obj, Serializable serializable, int i) {
        this.c = i;
        this.d = obj;
        this.e = serializable;
    }

    @Override // v1.l_2.h_2.a_2
    public final j_2 a(int i, s0_2 group, int[] support) {
        l_2.d_2 parameters = (l_2.d_2) this.d;
        String str = (String) this.e;
        x9.w_2<Integer> ordering = l_2.j;
        com.google.common.collect.f_2.b_2 emptyItr = com.google.common.collect.f_2.d;
        com.google.common.collect.f_2.a_2 builder = new com.google.common.collect.f_2.a_2();
        // One element is built for each index from 0 to group.a - 1, so support must hold at least
        // group.a entries; a group.a of 0 gives an empty result.
        for (int index = 0; index < group.a; index++) {
            builder.c(new l_2.g_2(i, group, index, parameters, support[index], str));
        }
        return builder.h();
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.K((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                return;
            default:
                a_2.x((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                return;
        }
    }
}
