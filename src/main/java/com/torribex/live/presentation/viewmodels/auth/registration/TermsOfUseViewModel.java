/*
 * Backs the terms-of-use screen. The constructor launches TermsOfUseLoader through launchSafe with
 * this view model. onTermsReceived exposes the content state, which stays an empty string until
 * mutableContent is written. navigateToRegistration emits ToRegistrationScreen on the event flow
 * the screen reads as navigationLiveData.
 */
package com.torribex.live.presentation.viewmodels.auth.registration;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.auth.EmailVerifier;

import app.presentation.factories.TermsOfUseLoader;

import app.stories2.BaseViewModel;

public final class TermsOfUseViewModel extends BaseViewModel {
    public final EmailVerifier emailVerifier;
    public final MutableSharedFlow<Navigation> mutableEvents;
    public final SharedFlow<Navigation> navigationLiveData;
    public final MutableStateFlow<String> mutableContent;
    public final StateFlow<String> onTermsReceived;

    /** Where the terms screen leads. */
    public enum Navigation { ToRegistrationScreen }

    public TermsOfUseViewModel(EmailVerifier emailVerifier) {
        this.emailVerifier = emailVerifier;
        // Unbuffered and without replay: the navigation event reaches only collectors present when
        // it is emitted, and emit waits for them to take it.
        MutableSharedFlow<Navigation> createEvents$default = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.mutableEvents = createEvents$default;
        this.navigationLiveData = FlowKt.asSharedFlow(createEvents$default);
        MutableStateFlow<String> createState = StateFlowKt.MutableStateFlow("");
        this.mutableContent = createState;
        this.onTermsReceived = FlowKt.asStateFlow(createState);
        // The load begins as soon as the view model is created, before any screen collects; the
        // state flow keeps the last value, so a later collector still gets the text.
        launchSafe((scope, continuation) -> new TermsOfUseLoader(this).load(continuation));
    }

    public final void navigateToRegistration() {
        emitScopedTo(mutableEvents, Navigation.ToRegistrationScreen);
    }
}
