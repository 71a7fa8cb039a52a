/*
 * Ties a ServiceImplBase to one MediaBrowserServiceCompat: the same service is stored in service,
 * host and the inherited owner field, and entries starts as an empty ArrayList.
 */
package media.browser;

import androidx.media.MediaBrowserServiceCompat;

import base.ServiceImplBase;

import java.util.ArrayList;

public final class ServiceImplCompat extends ServiceImplBase {

    public final MediaBrowserServiceCompat service;
    public final MediaBrowserServiceCompat host;

    public ServiceImplCompat(MediaBrowserServiceCompat serviceRef) {
        super();
        this.service = serviceRef;
        this.host = serviceRef;
        this.owner = serviceRef;
        this.entries = new ArrayList<>();
    }
}
