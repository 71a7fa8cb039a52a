/*
 * ProxySelector that sends every non-null URI directly, returning a one-element list that holds
 * Proxy.NO_PROXY. A null URI throws IllegalArgumentException.
 */
package net.rallaro;

import java.util.Collections;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    public NoProxySelector() {
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (uri != null) {
            return Collections.singletonList(Proxy.NO_PROXY);
        } else {
            throw new IllegalArgumentException("uri must not be null");
        }
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {

    }
}
