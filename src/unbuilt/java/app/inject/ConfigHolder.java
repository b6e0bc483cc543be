/*
 * Keeps one ConfigProvider, fixed at construction.
 */
package app.inject;

import androidx.annotation.NonNull;

public final class ConfigHolder {

    @NonNull
    public final ConfigProvider provider;

    public ConfigHolder(@NonNull ConfigProvider provider) {
        this.provider = provider;
    }
}
