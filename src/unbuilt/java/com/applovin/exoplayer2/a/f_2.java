/*
 * Captures a source and a data value and, when invoked, hands both with the received argument to
 * one of two handlers picked by the selector.
 */
package com.applovin.exoplayer2.a;

public final class f_2 implements com.applovin.exoplayer2.l.p_2.a_2 {

    // Selects which of the merged callbacks invoke() runs.
    public final int c;

    public final b_2.a_2 d;

    public final com.applovin.exoplayer2.c.e_2 e;

    public f_2(b_2.a_2 source, int i, com.applovin.exoplayer2.c.e_2 data) {
        this.c = i;
        this.d = source;
        this.e = data;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.R(this.d, this.e, (b_2) obj);
                return;
            // Every selector except 0 lands here.
            default:
                a_2.s(this.d, this.e, (b_2) obj);
                return;
        }
    }
}
