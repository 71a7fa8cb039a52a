/*
 * Wraps KeyModule.provide as a Provider of String. create hands out one shared instance held by
 * InstanceHolder, and both get and the static provide return the class-name string once
 * checkNotNullFromProvides has rejected a null.
 */
package com.torribex.live.presentation.viewmodels.common;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchTagProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
    @Override
    public String get() {
        return provide();
    }

    public static SearchTagProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String s = SearchTagProfileViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(s);
        return s;
    }

    /**
     * The holder class is initialised, and INSTANCE created, only when getInstance is first
     * called.
     */
    public static final class InstanceHolder {
        private static final SearchTagProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchTagProfileViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static SearchTagProfileViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
