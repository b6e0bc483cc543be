/*
 * Combines static helpers with two factory roles. createExtractors returns a fresh array holding
 * one StreamExtractor on each call, and get always returns the same DefaultValues.DEFAULT. The
 * helpers add integers, check two arguments before creating an error handler, format a string, and
 * fetch one list element after passing the list to a5_2.g.
 */
package androidx.activity;

import checks.NullChecks;

import com.google.android.gms.internal.measurement.a5_2;
import com.google.android.gms.internal.measurement.h0_2;

import defaults.DefaultValues;

import app.error.ErrorHandler;
import errors.ErrorHandlerFactory;

import extractor.ContainerExtractor;
import extractor.ExtractorSetFactory;

import inject.InstanceProvider;

import java.util.ArrayList;

import org.json.JSONObject;

import streams.StreamExtractor;

public final class d0_2 implements ExtractorSetFactory, InstanceProvider {
    public static int a(int value, int first, int second, int third) {
        return com.google.android.gms.internal.play_billing.y_2.F(value) + first + second + third;
    }

    public static ErrorHandler c(ErrorHandlerFactory factory, String factoryName, JSONObject json, String jsonName) {
        NullChecks.checkNotNull(factory, factoryName);
        NullChecks.checkNotNull(json, jsonName);
        return factory.create();
    }

    public static Object d(h0_2 command, int count, ArrayList list, int index) {
        a5_2.g(command.name(), count, list);
        // The index is applied only after a5_2.g has run, so an index outside the list throws
        // IndexOutOfBoundsException.
        return list.get(index);
    }

    public static String e(String prefix, int first, String separator, int second) {
        // Example: e("size ", 3, "x", 4) returns "size 3x4".
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    // Always throws a NullPointerException.
    public static void f(Object value) {
        throw null;
    }

    @Override
    public final ContainerExtractor[] createExtractors() {
        return new ContainerExtractor[]{new StreamExtractor()};
    }

    @Override
    public final Object get() {
        return DefaultValues.DEFAULT;
    }
}
