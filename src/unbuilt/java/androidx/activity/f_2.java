/*
 * Wraps an activity so that invoking the action returns ComponentActivity.H applied to that
 * activity.
 */
package androidx.activity;

import functions.Action;

public final class f_2 implements Action {
    public final ComponentActivity c;

    public f_2(ComponentActivity c) {
        this.c = c;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.H(this.c);
    }
}
