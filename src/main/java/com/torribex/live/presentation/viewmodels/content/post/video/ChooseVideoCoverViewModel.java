package com.torribex.live.presentation.viewmodels.content.post.video;

import app.messages.MessageSource;

import app.holders.PhotoContentItem;

import app.flow.PagingCacheUtils;

import direct.dialog.SwitchingFlow;

import events.ReadOnlyFlow;
import events.MutableEventFlow;
import events.EventBus;
import events.AlignmentState;

import app.stories2.BaseViewModel;

import androidx.lifecycle.W_2;

public final class ChooseVideoCoverViewModel extends BaseViewModel {
    /**
     * Emit only through the underscored fields; the public fields next to them are their read-only
     * views.
     */
    public final MutableEventFlow _coverFrames = EventBus.sharedFlow(0, 0, null, 7);
    public final ReadOnlyFlow coverFramesFlow = new ReadOnlyFlow(_coverFrames);

    public final AlignmentState _processingState = EventBus.stateFlow(false);
    /**
     * This is the same object as _processingState, not a copy; it starts as false.
     */
    public final AlignmentState processingState = _processingState;

    public final MutableEventFlow _coverEvents = EventBus.sharedFlow(0, 0, null, 7);
    public final ReadOnlyFlow coverEventsFlow = new ReadOnlyFlow(_coverEvents);

    public final ReadOnlyFlow coverState;

    /**
     * The constructor never sets this, so it stays null until assigned from outside.
     */
    public PhotoContentItem videoSource;

    public ChooseVideoCoverViewModel(
            MessageSource photoSource
    ) {
        this.coverState = PagingCacheUtils.shareIn(new SwitchingFlow(photoSource.messageFlow(), 9), W_2.j(this));
    }
}
