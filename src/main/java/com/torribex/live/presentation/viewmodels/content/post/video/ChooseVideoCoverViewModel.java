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

import android.os.Bundle;
import androidx.paging.PagingData;
import app.covernavigation.ChooseVideoCoverDone;
import app.covernavigation.ChooseVideoCoverNavigation;
import app.covernavigation.ChooseVideoCoverSelected;
import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.SharedFlow;
import app.stories2.BaseViewModel;

public final class ChooseVideoCoverViewModel extends BaseViewModel {
    /**
     * Emit only through the underscored fields; the public fields next to them are their read-only
     * views.
     */
    public final MutableSharedFlow _coverFrames = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final Flow<PagingData<PhotoContentItem>> coverFramesFlow;

    public final MutableStateFlow _processingState = StateFlowKt.MutableStateFlow(false);
    /**
     * This is the same object as _processingState, not a copy; it starts as false.
     */
    public final MutableStateFlow processingState = _processingState;

    public final MutableSharedFlow _coverEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow<PhotoContentItem> coverEventsFlow = FlowKt.asSharedFlow(_coverEvents);

    public final SharedFlow<Boolean> coverState;

    /**
     * The constructor never sets this, so it stays null until assigned from outside.
     */
    public PhotoContentItem videoSource;

    public ChooseVideoCoverViewModel(
            MessageSource photoSource
    ) {
        this.coverState = processingState;
        this.coverFramesFlow = ChooseVideoCoverFramesKt.coverFrames(photoSource, ViewModelKt.getViewModelScope(this));
    }

    /** The chooser's events: the fragment navigates on each. */
    public final MutableSharedFlow<ChooseVideoCoverNavigation> _navigation = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow<ChooseVideoCoverNavigation> navigation = FlowKt.asSharedFlow(_navigation);

    /** The tile the user picked; null while none is. The fragment sets it on each tap. */
    public PhotoContentItem selectedItem;

    /** Whether the last tap selected its tile (true) or cleared it (false). */
    public final MutableStateFlow<Boolean> selectionState = StateFlowKt.MutableStateFlow(false);

    /** The cover that the resize step made from the picked image; null until it returns one. */
    public String cover;

    /** Done takes the picked image on to the resize step; with none picked it does nothing. */
    public final void done() {
        if (selectedItem != null) {
            emitScopedTo(_navigation, new ChooseVideoCoverSelected(selectedItem.getPath()));
        }
    }

    /** Back closes the chooser with the cover made so far. */
    public final void back() {
        emitScopedTo(_navigation, ChooseVideoCoverDone.INSTANCE);
    }

    /** The resize step's result ("cover"): the chooser closes and hands it on. */
    public final void onResizeResult(Bundle bundle) {
        cover = bundle.getString("cover");
        emitScopedTo(_navigation, ChooseVideoCoverDone.INSTANCE);
    }
}
