/*
 * Holds static helpers and returns the array from q81.c() through the yt interface's a method. The
 * helpers add integers to a value computed from the first argument, wrap a long in a string
 * builder, read a remote object from a parcel, and check two arguments before calling a factory.
 */
package androidx.activity;

import android.os.Parcel;

import checks.NullChecks;

import com.google.android.gms.internal.ads.w62;
import com.yandex.mobile.ads.impl.q81;
import com.yandex.mobile.ads.impl.ut;
import com.yandex.mobile.ads.impl.yt;

import errors.ErrorHandlerFactory;

import org.json.JSONObject;

import remote.RemoteObject;

public final class c0_2 implements yt {
    public static int b(int value, int first, int second) {
        return com.google.android.gms.internal.play_billing.y_2.F(value) + first + second;
    }

    public static int c(int value, int first, int second, int third) {
        return w62.r(value) + first + second + third;
    }

    public static StringBuilder d(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static RemoteObject e(Parcel parcel) {
        RemoteObject remoteObject = RemoteObject.Stub.fromBinder(parcel.readStrongBinder());
        // The parcel is recycled once the binder has been read, so callers must not touch it after
        // this returns.
        parcel.recycle();
        return remoteObject;
    }

    public static void f(JSONObject json, String jsonName, ErrorHandlerFactory factory, String factoryName) {
        NullChecks.checkNotNull(json, jsonName);
        NullChecks.checkNotNull(factory, factoryName);
        factory.create();
    }

    @Override
    public final ut[] a() {
        return q81.c();
    }
}
