/*
 * Serves as a component factory that delegates to AbtRegistrar.a with the container, and as a
 * listener event whose invoke only dereferences the listener. Its static helpers build strings
 * from parts.
 */
package androidx.activity;

import analytics.PlaybackListener;

import com.google.firebase.abt.component.AbtRegistrar;

import components.ComponentCreator;
import components.DependencyContainer;

import mediautil.ListenerRegistry;

public final class i_2 implements ComponentCreator, ListenerRegistry.Event {
    public i_2(PlaybackListener.EventTime eventTime, int value) {}

    public static String b(String prefix, int first, String middle, int second, String suffix) {
        // Example: b("[", 1, "..", 5, "]") returns "[1..5]".
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    public static String c(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // Returns the builder's whole content, including anything it held before these two
        // appends.
        return builder.toString();
    }

    public static StringBuilder d(String text) {
        return new StringBuilder().append(text);
    }

    @Override
    public Object create(DependencyContainer container) {
        return AbtRegistrar.a(container);
    }

    @Override
    public void invoke(Object listener) {
        ((PlaybackListener) listener).getClass();
    }

    public i_2() {}
}
