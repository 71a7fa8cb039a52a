/*
 * Keeps state for loading audio records: a delegate, an insertion-ordered map of records, a queue
 * of AudioLoadTask items, and an event flow; nothing in this class reads or fills them.
 */
package com.torribex.live.presentation.viewmodels.renravia;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.media3.MultiRoleDelegate;

import app.stories2.BaseViewModel;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public final class LoadAudioRecordViewModel extends BaseViewModel {
    public final MultiRoleDelegate delegate;
    public final LinkedHashMap recordCache;
    public final LinkedList<app.loading.AudioLoadTask> pendingRecords;
    public final MutableSharedFlow mutableEvents;
    public final SharedFlow events;

    public LoadAudioRecordViewModel(MultiRoleDelegate multiRoleDelegate) {
        this.delegate = multiRoleDelegate;
        // LinkedHashMap keeps entries in insertion order, so iteration follows the order in which
        // records were added.
        this.recordCache = new LinkedHashMap<>();
        this.pendingRecords = new LinkedList<>();
        // Replay 1 plus one extra slot: a collector that subscribes late still receives the latest
        // event, and one more event can be buffered for slow collectors before emit suspends.
        MutableSharedFlow createEvents = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
        this.mutableEvents = createEvents;
        this.events = FlowKt.asSharedFlow(createEvents);
    }
}
