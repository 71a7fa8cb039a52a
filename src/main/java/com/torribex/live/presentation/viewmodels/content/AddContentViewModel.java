/*
 * Turns the add-content menu's four choices into AddContentAction values sent on a buffered
 * channel, which the screen reads through eventsFlow.
 */
package com.torribex.live.presentation.viewmodels.content;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.media4.AddContentAction;
import app.stories2.BaseViewModel;

import javax.inject.Inject;

public final class AddContentViewModel extends BaseViewModel {

    /**
     * BUFFERED capacity with SUSPEND means a full buffer makes a sender wait instead of dropping
     * an action.
     */
    public final Channel _events = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);

    /**
     * receiveAsFlow hands each action to just one collector, so two collectors would split the
     * actions between them.
     */
    public final Flow eventsFlow = FlowKt.receiveAsFlow(_events);

    @Inject
    public AddContentViewModel() {

    }

    /** A tap outside the menu's entries closes the menu. */
    public final void back() {
        sendSafeTo(_events, AddContentAction.CLOSE);
    }

    public final void createPost() {
        sendSafeTo(_events, AddContentAction.CREATE_POST);
    }

    public final void createStory() {
        sendSafeTo(_events, AddContentAction.CREATE_STORY);
    }

    public final void createFlips() {
        sendSafeTo(_events, AddContentAction.CREATE_FLIPS);
    }
}
