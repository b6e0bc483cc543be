/*
 * Acts as both a listener event and a component factory. create gathers every VersionEntry
 * registered in the container and pairs the set with one process-wide VersionRegistry to build a
 * UserAgentSource. The string and map helpers stand alone.
 */
package androidx.activity;

import analytics.PlaybackListener;

import components.ComponentCreator;
import components.DependencyContainer;

import java.util.HashMap;
import java.util.Set;

import mediautil.ListenerRegistry;

import platforminfo.UserAgentSource;
import platforminfo.VersionEntry;
import platforminfo.VersionRegistry;

public final class b_2 implements ListenerRegistry.Event, ComponentCreator {
    public b_2(PlaybackListener.EventTime eventTime, String name, long first, long second) {}

    public static String b(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        // Example: a builder already holding "v", value 3 and suffix '.' yields "v3.", with the
        // builder's earlier content included.
        return builder.toString();
    }

    public static HashMap c(String key, String value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Override
    public Object create(DependencyContainer container) {
        Set versions = container.getAll(VersionEntry.class);
        // Lazily creates the shared registry with double-checked locking.
        VersionRegistry registry = VersionRegistry.instance;
        if (registry == null) {
            synchronized (VersionRegistry.class) {
                // Reads the field again under the class lock because another thread may have
                // created the registry between the first check and taking the lock. Without this
                // second read, two registries could be created.
                registry = VersionRegistry.instance;
                if (registry == null) {
                    registry = new VersionRegistry();
                    VersionRegistry.instance = registry;
                }
            }
        }
        return new UserAgentSource(versions, registry);
    }

    /**
     * Only dereferences the listener, so a null listener throws NullPointerException and any other
     * listener is left untouched.
     */
    @Override
    public void invoke(Object listener) {
        ((PlaybackListener) listener).getClass();
    }

    public b_2() {}
}
