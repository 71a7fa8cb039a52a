package com.torribex.live.app;

import Zb.g_2;

import android.app.Application;
import android.content.Context;

import app.provider.b_2;

import app.di3.AppComponent;
import di.AppHolder;

import app.device.AppHelper;

import startup.AppInitializer;

// Base class of App: holds the application component manager and injects App once, before Application.onCreate runs.
public abstract class Hilt_App extends Application implements b_2 {

    public final g_2 componentManager =
            new g_2(new AppHelper(this, '\0'));

    @Override
    public final Object d() {
        return componentManager.d();
    }

    public boolean _injected = false;

    @Override
    public void onCreate() {
        // The flag makes a repeated onCreate skip injection, so commonPreferencesProvider is
        // assigned only once per instance.
        if (!_injected) {
            _injected = true;
            // The cast to App below throws ClassCastException if anything other than App extends
            // this class.
            AppHolder appHolder = ((AppHolder) d());
            ((App) this).commonPreferencesProvider
                    = new AppInitializer((Context) ((AppComponent) appHolder).contextProvider.get(), 2);
        }
        super.onCreate();
    }
}
