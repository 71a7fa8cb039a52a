/*
 * Backs the cookies-policy screen, whose only action is going back: back emits Navigation.Back on
 * an event flow that the screen collects through the read-only cookieEventFlow.
 */
package com.torribex.live.presentation.viewmodels.auth.registration;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.stories2.BaseViewModel;

import javax.inject.Inject;

public final class CookiesPolicyInfoViewModel extends BaseViewModel {
    /**
     * No replay and no buffer: an event emitted while nothing collects is lost, and one emitted
     * while a collector is present waits until it is taken.
     */
    public final MutableSharedFlow<Navigation> mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow<Navigation> cookieEventFlow;

    /** Where the cookies screen leads. */
    public enum Navigation { Back }

    @Inject
    public CookiesPolicyInfoViewModel() {
        SharedFlow<Navigation> eventFlowView = FlowKt.asSharedFlow(this.mutableEvents);
        this.cookieEventFlow = eventFlowView;
    }

    public final void back() {
        emitScopedTo(mutableEvents, Navigation.Back);
    }
}
