/*
 * Two Hilt module shapes for SearchTagProfileViewModel: BindsModule binds the view model as a
 * ViewModel, and KeyModule returns the view model's fully qualified class name as its string key.
 */
package com.torribex.live.presentation.viewmodels.common;

import androidx.lifecycle.ViewModel;

public final class SearchTagProfileViewModel_HiltModules {
    private SearchTagProfileViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(SearchTagProfileViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel";
        }
    }
}
