package com.torribex.live.presentation.viewmodels.renravia;

import app.media3.MultiRoleDelegate;

import events.EventBus;
import events.MutableEventFlow;
import events.EventFlowView;

import app.stories2.BaseViewModel;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public final class LoadAudioRecordViewModel extends BaseViewModel {
    public final MultiRoleDelegate delegate;
    /**
     * A LinkedHashMap iterates in insertion order.
     */
    public final LinkedHashMap recordCache;
    public final LinkedList pendingRecords;
    public final MutableEventFlow mutableEvents;
    public final EventFlowView events;

    public LoadAudioRecordViewModel(MultiRoleDelegate multiRoleDelegate) {
        this.delegate = multiRoleDelegate;
        this.recordCache = new LinkedHashMap<>();
        this.pendingRecords = new LinkedList<>();
        MutableEventFlow createEvents = EventBus.createEvents$default(1, 1, null, 4);
        this.mutableEvents = createEvents;
        // The events field wraps mutableEvents, and all emits go through mutableEvents.
        this.events = new EventFlowView(createEvents);
    }
}
