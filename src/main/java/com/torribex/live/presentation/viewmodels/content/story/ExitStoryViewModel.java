/*
 * Injectable through its @Inject constructor, with no fields or methods of its own, so all its
 * behaviour comes from BaseViewModel.
 */
package com.torribex.live.presentation.viewmodels.content.story;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;

import app.stories2.BaseViewModel;

import javax.inject.Inject;

public final class ExitStoryViewModel extends BaseViewModel {
    @Inject
    public ExitStoryViewModel() {
        FlowKt.receiveAsFlow(ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null));
    }
}
