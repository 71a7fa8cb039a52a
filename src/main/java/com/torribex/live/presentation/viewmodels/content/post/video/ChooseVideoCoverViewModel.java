package com.torribex.live.presentation.viewmodels.content.post.video;

import kotlinx.coroutines.flow.FlowKt;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import app.messages.MessageSource;

import app.holders.PhotoContentItem;

import app.flow.PagingCacheUtils;

import direct.dialog.SwitchingFlow;

import kotlinx.coroutines.flow.SharedFlow;
import app.stories2.BaseViewModel;

public final class ChooseVideoCoverViewModel extends BaseViewModel {
    /**
     * Emit only through the underscored fields; the public fields next to them are their read-only
     * views.
     */
    public final MutableSharedFlow _coverFrames = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow coverFramesFlow = FlowKt.asSharedFlow(_coverFrames);

    public final MutableStateFlow _processingState = StateFlowKt.MutableStateFlow(false);
    /**
     * This is the same object as _processingState, not a copy; it starts as false.
     */
    public final MutableStateFlow processingState = _processingState;

    public final MutableSharedFlow _coverEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow coverEventsFlow = FlowKt.asSharedFlow(_coverEvents);

    public final SharedFlow coverState;

    /**
     * The constructor never sets this, so it stays null until assigned from outside.
     */
    public PhotoContentItem videoSource;

    public ChooseVideoCoverViewModel(
            MessageSource photoSource
    ) {
        this.coverState = PagingCacheUtils.shareIn(new SwitchingFlow(photoSource.messageFlow(), 9), ViewModelKt.getViewModelScope(this));
    }
}
