/*
 * Keeps the AppInitializer given at construction in a final field and adds nothing else to
 * BaseViewModel.
 */
package com.torribex.live.presentation.fragments.settings.change_color_mode;

import app.stories2.BaseViewModel;

import preferences.AppInitializer;

public final class ChangeColorModeViewModel extends BaseViewModel {

    public final AppInitializer colorModeStore;

    public ChangeColorModeViewModel(AppInitializer colorModeStore) {
        this.colorModeStore = colorModeStore;
    }

}
