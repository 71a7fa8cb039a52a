/*
 * Holds a component manager built around this Application and, on the first onCreate call, takes
 * the component it returns and sets App's commonPreferencesProvider from its context provider, all
 * before the platform's own onCreate work.
 */
package com.torribex.live.app;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import android.app.Application;
import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di3.AppComponent;
import di.AppHolder;

import app.device.AppHelper;

import preferences.AppInitializer;

// Base class of App: holds the application component manager and injects App once, before Application.onCreate runs.
public abstract class Hilt_App extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new AppHelper(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Set before the injection work, so a second onCreate call skips it.
     */
    public boolean _injected = false;

    @Override
    public void onCreate() {
        if (!_injected) {
            _injected = true;
            // The casts need the generated component to be both an AppHolder and an AppComponent;
            // if it is not, this throws ClassCastException.
            AppHolder appHolder = ((AppHolder) generatedComponent());
            ((App) this).commonPreferencesProvider
                    = new AppInitializer((Context) ((AppComponent) appHolder).contextProvider.get());
        }
        super.onCreate();
    }
}
