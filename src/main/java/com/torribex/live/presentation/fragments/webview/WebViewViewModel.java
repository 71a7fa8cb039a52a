/*
 * An empty view model for the web-view screen, built by injection with no dependencies.
 */
package com.torribex.live.presentation.fragments.webview;

import app.stories2.BaseViewModel;

import javax.inject.Inject;

public final class WebViewViewModel extends BaseViewModel {
    @Inject
    public WebViewViewModel() {
    }
}
