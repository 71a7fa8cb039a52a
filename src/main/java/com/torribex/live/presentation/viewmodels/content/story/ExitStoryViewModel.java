package com.torribex.live.presentation.viewmodels.content.story;

import events.EventBus;

import app.stories2.BaseViewModel;

import android.support.v4.media.session.g_2;

import javax.inject.Inject;

/**
 * Adds no state or public methods to the base view model.
 */
public final class ExitStoryViewModel extends BaseViewModel {
    @Inject
    public ExitStoryViewModel() {
        EventBus.asFlow(g_2.b(-2, 6, null));
    }
}
