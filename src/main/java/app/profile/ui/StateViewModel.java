package app.profile.ui;

import app.chat.DispatchingFlow;
import app.holders.PhotoContentItem;
import app.messages.MessageSource;
import app.stories2.BaseViewModel;

import androidx.paging.PagingData;
import app.cover.CoverDone;
import profile.Close;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The base view model. Each mutable holder is paired with a read-side field, and subclasses
 * publish through the mutable one.
 */
public abstract class StateViewModel extends BaseViewModel {
    public DispatchingFlow dispatchingFlow;
    public final MessageSource messageSource;
    public final MutableSharedFlow<Object> mutableEvents;
    public final SharedFlow<Object> events;
    public final MutableStateFlow mutableLoading;
    public final MutableStateFlow loading;
    public final MutableSharedFlow<PhotoContentItem> mutableEffects;
    public final SharedFlow<PhotoContentItem> effects;
    public final MutableStateFlow<PagingData<PhotoContentItem>> mutablePagingData;
    public final StateFlow<PagingData<PhotoContentItem>> pagingData;

    /** The picked tile; null while none is. The dialog sets it on each tap. */
    public PhotoContentItem lastSelected;
    /** True while a tile is picked: the done button follows it. */
    public final MutableStateFlow<Boolean> mutableState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow<Boolean> state = mutableState;

    public StateViewModel(MessageSource messageSource) {
        this.messageSource = messageSource;
        mutableEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        events = kotlinx.coroutines.flow.FlowKt.asSharedFlow(mutableEvents);
        // Loading starts as false. loading is the same object as mutableLoading, not a copy.
        mutableLoading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        loading = mutableLoading;
        mutableEffects = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        effects = kotlinx.coroutines.flow.FlowKt.asSharedFlow(mutableEffects);
        // Starts from a single empty page.
        // The initial paging value is built only from fixed constants, so every instance starts
        // from the same content until the first k call.
        mutablePagingData = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(PagingData.Companion.empty());
        pagingData = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutablePagingData);
    }

    /** The device's photos, a page at a time, for the dialog's grid. */
    public final StateFlow<PagingData<PhotoContentItem>> getContentFiles() {
        return pagingData;
    }

    /** Done goes on with the picked photo; with none picked it does nothing. */
    public final void done() {
        PhotoContentItem item = lastSelected;
        if (item != null) {
            emitScopedTo(mutableEvents, new CoverDone(item.getPath()));
        }
    }

    /** Back leaves the dialog. */
    public final void back() {
        emitScopedTo(mutableEvents, Close.INSTANCE);
    }

    /** Pages the device's photos into pagingData (the permission's callback starts it). */
    public final void loadContent() {
        StateViewModelContentKt.collectContent(this);
    }
}
