/*
 * Delivers a synchronous result for one request code. It maps the code to a key, then either hands
 * the result to a registered callback or, when none is registered, removes the key from g and
 * stores the result in f under it.
 */
package androidx.activity;

import contract.ResultContract;

public final class j_2 implements Runnable {
    public final ComponentActivity.a e;
    public final int c;
    public final ResultContract.SyncResult d;

    public j_2(ComponentActivity.a e, int c, ResultContract.SyncResult d) {
        this.e = e;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        Object result = this.d.value;
        androidx.activity.result.e_2 registry = this.e;
        String key = (String) registry.a.get(this.c);
        // A request code with no key means the result is discarded.
        if (key != null) {
            androidx.activity.result.e_2.a_2 holder = (androidx.activity.result.e_2.a_2) registry.e.get(key);
            if (holder != null) {
                androidx.activity.result.a_2 callback = holder.a;
                if (callback != null) {
                    // The result is passed on only when removing the key from d succeeds.
                    // Otherwise it is neither delivered nor stored.
                    if (registry.d.remove(key)) {
                        callback.b(result);
                    }
                    return;
                }
            }
            // No active callback: keep the result until one is registered.
            registry.g.remove(key);
            registry.f.put(key, result);
        }
    }
}
