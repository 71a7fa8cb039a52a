package com.torribex.live.presentation.viewmodels.auth.registration;

import events.EventBus;
import events.MutableEventFlow;
import events.EventFlowView;

import app.stories2.BaseViewModel;

import javax.inject.Inject;

public final class CookiesPolicyInfoViewModel extends BaseViewModel {
    /**
     * Field initializers run before the constructor body, so this flow already exists when the
     * constructor wraps it.
     */
    public final MutableEventFlow mutableEvents = EventBus.createEvents$default(0, 0, null, 7);
    public final EventFlowView events;

    @Inject
    public CookiesPolicyInfoViewModel() {
        EventFlowView eventFlowView = new EventFlowView(this.mutableEvents);
        this.events = eventFlowView;
    }
}
