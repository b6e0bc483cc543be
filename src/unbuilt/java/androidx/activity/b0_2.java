/*
 * Bundles static arithmetic and string helpers with a component factory whose create passes the
 * dependency container to the messaging registrar and returns whatever that call builds.
 */
package androidx.activity;

import com.google.android.gms.internal.ads.w62;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.ComponentCreator;
import components.DependencyContainer;

public final class b0_2 implements ComponentCreator {
    public static int b(int value, int first, int second) {
        return w62.r(value) + first + second;
    }

    public static int c(int value, int first, int second, int third) {
        return t6_2.k(value) + first + second + third;
    }

    public static String d(String prefix, long value) {
        // Example: d("id=", 42L) returns "id=42".
        return new StringBuilder(prefix).append(value).toString();
    }

    @Override
    public Object create(DependencyContainer container) {
        return FirebaseMessagingRegistrar.a(container);
    }
}
