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

import app.presentation.factories.PrivacyPolicyLoader;

import app.stories2.BaseViewModel;

public final class PrivacyPolicyInfoViewModel extends BaseViewModel {
    public final EmailVerifier emailVerifier;
    public final MutableSharedFlow mutableEvents;
    public final SharedFlow events;
    public final MutableStateFlow mutableContent;
    public final StateFlow content;

    public PrivacyPolicyInfoViewModel(EmailVerifier emailVerifier) {
        this.emailVerifier = emailVerifier;
        MutableSharedFlow createEvents$default = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.mutableEvents = createEvents$default;
        this.events = FlowKt.asSharedFlow(createEvents$default);
        // The content starts as an empty string until the loader updates it.
        MutableStateFlow createState = StateFlowKt.MutableStateFlow("");
        this.mutableContent = createState;
        this.content = FlowKt.asStateFlow(createState);
        // Loading starts last, after every field is assigned, because the loader receives this
        // instance.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrivacyPolicyLoader(this, null));
    }
}
