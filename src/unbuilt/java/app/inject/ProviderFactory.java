/*
 * The shared Holder.INSTANCE is created when Holder is first used, and each get() call returns a
 * new ProvidedComponent.
 */
package app.inject;

import factory.InstanceProvider;

public final class ProviderFactory implements InstanceProvider {

    public static final class Holder {
        public static final ProviderFactory INSTANCE = new ProviderFactory();
    }

    @Override // factory.InstanceProvider
    public final Object get() {
        return new ProvidedComponent();
    }
}
