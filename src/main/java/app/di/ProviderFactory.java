/*
 * Produces one of two objects on each get call, chosen by kind. Kind 0 builds a FlipItem from
 * fixed kind values of 2, the default store config and the manager supplied by the delegate. Any
 * other kind builds a ConnectivityContext from the delegate's stored context and a checker taken
 * from the second provider.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import connectivity.ConnectivityChecker;
import connectivity.ConnectivityContext;
import kinds.KindValue;
import log.KindSource;
import provision.ValueFactory;

/** Builds one of two objects, selected by {@link #kind}. */
public final class ProviderFactory implements ValueFactory {
    public final int kind;
    public final ValueFactory delegate;
    public final Provider contextProvider;

    public ProviderFactory(ValueFactory delegate, Provider contextProvider, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // The delegate must be an InstanceFactory in both branches. In kind 0 the context
                // provider is passed on as it is rather than being called.
                InstanceFactory dispatchers = (InstanceFactory) delegate;
                return new FlipItem(new KindSource(2), new KindValue(2), EventStoreConfig.DEFAULT, (EventStoreManager) dispatchers.get(), contextProvider);
            default:
                InstanceFactory context = (InstanceFactory) delegate;
                Context appContext = (Context) context.instance;
                InstanceFactory connectivityChecker = (InstanceFactory) contextProvider;
                return new ConnectivityContext(appContext, (ConnectivityChecker) connectivityChecker.get());
        }
    }
}
