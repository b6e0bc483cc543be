/*
 * Reports a failed intent-sender launch for one request code. It dispatches result code 0
 * (canceled) with an intent that carries the intent-sender request action and the
 * SendIntentException as an extra.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

public final class k_2 implements Runnable {
    public final ComponentActivity.a e;
    public final int c;
    public final IntentSender.SendIntentException d;

    public k_2(ComponentActivity.a e, int c, IntentSender.SendIntentException d) {
        this.e = e;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        this.e.a(this.c, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this.d));
    }
}
