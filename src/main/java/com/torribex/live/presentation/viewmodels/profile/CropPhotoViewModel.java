/*
 * Reports the crop screen's outcome as CropEvent values on a buffered channel that the screen
 * reads through onNavigation; back sends CropCancelled on it.
 */
package com.torribex.live.presentation.viewmodels.profile;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.stories2.BaseViewModel;
import app.profile.work.CropCancelled;

import app.profile.work.CropEvent;

import javax.inject.Inject;

public final class CropPhotoViewModel extends BaseViewModel {

    public final Channel _events = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);

    public final Flow eventsFlow = FlowKt.receiveAsFlow(_events);

    /** The screen's crop results and the back button's cancel, read once each by onNavigation. */
    public final Channel<CropEvent> eventChannel = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);

    /**
     * receiveAsFlow gives each event to one collector only, and events sent while nothing collects
     * wait in the buffer until a collector starts.
     */
    public final Flow<CropEvent> onNavigation = FlowKt.receiveAsFlow(eventChannel);

    public final void back() {
        sendSafe(eventChannel, CropCancelled.INSTANCE);
    }

    @Inject
    public CropPhotoViewModel() {

    }
}
