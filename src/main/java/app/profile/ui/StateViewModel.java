package app.profile.ui;

import app.chat.DispatchingFlow;
import app.holders.PhotoContentItem;
import app.messages.MessageSource;
import app.stories2.BaseViewModel;

import K1.h1_2;
import K1.l0_2;

import Mc.b0_2;
import Mc.c0_2;
import Mc.h0_2;
import Mc.i0_2;
import Mc.v0_2;

/**
 * The base view model. Each mutable holder is paired with a read-side field, and subclasses
 * publish through the mutable one.
 */
public abstract class StateViewModel extends BaseViewModel {
    public DispatchingFlow dispatchingFlow;
    public final MessageSource messageSource;
    public final h0_2 mutableEvents;
    public final b0_2 events;
    public final v0_2 mutableLoading;
    public final v0_2 loading;
    public final h0_2 mutableEffects;
    public final b0_2 effects;
    public final v0_2 mutablePagingData;
    public final c0_2 pagingData;

    public StateViewModel(MessageSource messageSource) {
        this.messageSource = messageSource;
        mutableEvents = i0_2.b(0, 0, null, 7);
        events = new b0_2(mutableEvents);
        // Loading starts as false. loading is the same object as mutableLoading, not a copy.
        mutableLoading = i0_2.c(Boolean.FALSE);
        loading = mutableLoading;
        mutableEffects = i0_2.b(0, 0, null, 7);
        effects = new b0_2(mutableEffects);
        Object initialReceiver = h1_2.e;
        // Starts from a single empty page.
        lc.q_2 emptyItems = lc.q_2.a;
        l0_2 staticPage = new l0_2(emptyItems);
        PhotoContentItem pageFlow = new PhotoContentItem(4, staticPage);
        j5.b_2 uiReceiver = h1_2.e;
        i3.a_2 hintReceiver = h1_2.f;
        K1.d_2 cachedPage = K1.d_2.g;
        // The initial paging value is built only from fixed constants, so every instance starts
        // from the same content until the first k call.
        mutablePagingData = i0_2.c(new h1_2(pageFlow, uiReceiver, hintReceiver, cachedPage));
        pagingData = new c0_2(mutablePagingData);
    }
}
