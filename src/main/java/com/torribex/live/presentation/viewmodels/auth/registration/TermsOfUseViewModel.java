package com.torribex.live.presentation.viewmodels.auth.registration;

import app.auth.EmailVerifier;

import coroutines.CoroutineBuilders;

import events.AlignmentState;
import events.CommentsStateFlow;
import events.EventBus;
import events.EventFlowView;
import events.MutableEventFlow;

import app.presentation.factories.TermsOfUseLoader;

import app.stories2.BaseViewModel;

import androidx.lifecycle.W_2;

public final class TermsOfUseViewModel extends BaseViewModel {
    public final EmailVerifier emailVerifier;
    public final MutableEventFlow mutableEvents;
    public final EventFlowView events;
    public final AlignmentState mutableContent;
    public final CommentsStateFlow content;

    public TermsOfUseViewModel(EmailVerifier emailVerifier) {
        this.emailVerifier = emailVerifier;
        MutableEventFlow createEvents$default = EventBus.createEvents$default(0, 0, null, 7);
        this.mutableEvents = createEvents$default;
        this.events = new EventFlowView(createEvents$default);
        // The content starts as an empty string until the loader updates it.
        AlignmentState createState = EventBus.createState("");
        this.mutableContent = createState;
        this.content = new CommentsStateFlow(createState);
        // Loading starts last, after every field is assigned, because the loader receives this
        // instance.
        CoroutineBuilders.launch$default(W_2.j(this), null, null, new TermsOfUseLoader(this, null), 3);
    }
}
