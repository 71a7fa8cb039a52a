package com.torribex.live.presentation.viewmodels.profile;

import channels.EventChannel;

import events.EventBus;

import events.EventFlow;

import app.stories2.BaseViewModel;

import android.support.v4.media.session.g_2;

import javax.inject.Inject;

public final class CropPhotoViewModel extends BaseViewModel {

    public final EventChannel _events = g_2.b(-2, 6, null);

    /**
     * Wraps _events at construction, so both fields are backed by the same event channel.
     */
    public final EventFlow eventsFlow = EventBus.asFlow(_events);

    @Inject
    public CropPhotoViewModel() {

    }
}
