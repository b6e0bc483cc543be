package viewbinding;

import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.billing.BillingDisconnectTask;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The fields are typed Object because the two constructors fill them with different kinds of
 * values.
 */
public final class ListenerDispatcher {
    public final Object listeners;
    public final Object rootView;
    public final Object handler;

    /**
     * Here the fields hold the given object, a main-looper Handler and an empty insertion-ordered
     * Set.
     */
    public ListenerDispatcher(com.android.billingclient.api.d_2 rootView) {
        Handler handler = new Handler(Looper.getMainLooper());

        this.rootView = rootView;
        this.handler = handler;
        this.listeners = new LinkedHashSet();
    }

    // Once the last listener is gone, the disconnect task is posted to the main thread.
    public final void removeListener(Object object) {
        ((Set) listeners).remove(object);
        // Removing an object that was never added still posts the task if the set is empty.
        if (((Set) listeners).size() == 0)
            ((Handler) handler).post(new BillingDisconnectTask(this));
    }

    /**
     * An instance built this way holds views, not a Set and Handler, so removeListener must not be
     * called on it.
     */
    public ListenerDispatcher(RelativeLayout root, AppCompatImageView image, AppCompatTextView text) {
        this.listeners = root;
        this.rootView = image;
        this.handler = text;
    }
}
