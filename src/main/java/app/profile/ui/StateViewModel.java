package app.profile.ui;

import app.chat.DispatchingFlow;
import app.holders.PhotoContentItem;
import app.messages.MessageSource;
import app.stories2.BaseViewModel;

import androidx.paging.PagingData;
import K1.l0_2;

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
    public final MutableSharedFlow mutableEvents;
    public final SharedFlow events;
    public final MutableStateFlow mutableLoading;
    public final MutableStateFlow loading;
    public final MutableSharedFlow mutableEffects;
    public final SharedFlow effects;
    public final MutableStateFlow mutablePagingData;
    public final StateFlow pagingData;

    public StateViewModel(MessageSource messageSource) {
        this.messageSource = messageSource;
        mutableEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        events = kotlinx.coroutines.flow.FlowKt.asSharedFlow(mutableEvents);
        // Loading starts as false. loading is the same object as mutableLoading, not a copy.
        mutableLoading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        loading = mutableLoading;
        mutableEffects = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        effects = kotlinx.coroutines.flow.FlowKt.asSharedFlow(mutableEffects);
        Object initialReceiver = PagingData.e;
        // Starts from a single empty page.
        lc.q_2 emptyItems = lc.q_2.a;
        l0_2 staticPage = new l0_2(emptyItems);
        PhotoContentItem pageFlow = new PhotoContentItem(4, staticPage);
        j5.b_2 uiReceiver = PagingData.e;
        i3.a_2 hintReceiver = PagingData.f;
        K1.d_2 cachedPage = K1.d_2.g;
        // The initial paging value is built only from fixed constants, so every instance starts
        // from the same content until the first k call.
        mutablePagingData = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PagingData(pageFlow, uiReceiver, hintReceiver, cachedPage));
        pagingData = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutablePagingData);
    }
}
