/*
 * Holds one static helper for OnBackInvokedDispatcher. That platform API exists only from API
 * level 33, so callers must guard on older devices.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class n_2 {
    // Registers the callback with the default priority.
    public static void b(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, callback);
    }
}
