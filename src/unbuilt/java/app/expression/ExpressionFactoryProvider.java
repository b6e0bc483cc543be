/*
 * Builds an ExpressionRuntime from four injected providers. Each get call asks every provider for
 * its value and returns a new runtime, so whether those parts are shared between runtimes depends
 * on the providers.
 */
package app.expression;

import core.Configuration;
import core.ErrorReporter;

import dependencies.InstanceFactory;

import environment.RuntimeContext;

import inject.InstanceProvider;

import settings.RuntimeSettings;

public final class ExpressionFactoryProvider implements InstanceProvider {
    public final InstanceProvider<RuntimeContext> contextProvider;
    public final InstanceProvider<Configuration> configProvider;
    public final InstanceProvider<RuntimeSettings> settingsProvider;
    public final InstanceProvider<ErrorReporter> handlerProvider;

    public ExpressionFactoryProvider(InstanceFactory contextProvider, InstanceProvider configProvider, InstanceProvider settingsProvider, InstanceProvider handlerProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        // Providers are queried on every call in the order context, configuration, settings, then
        // error reporter. A provider that throws stops the build before later ones run.
        RuntimeContext context = this.contextProvider.get();
        Configuration configuration = this.configProvider.get();
        RuntimeSettings runtimeSettings = this.settingsProvider.get();
        ErrorReporter handler = this.handlerProvider.get();
        return new ExpressionRuntime(context, configuration, runtimeSettings, handler);
    }
}
