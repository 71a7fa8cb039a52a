/*
 * Holds the current recording file and two AudioExtractor instances for the recorder;
 * deleteRecording removes the file from disk, forgets it, and signals a reset on the events flow.
 */
package com.torribex.live.presentation.viewmodels.renravia;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.media.audio.AudioExtractor;

import signals.ResetSignal;

import app.stories2.BaseViewModel;

import java.io.File;

public final class AudioRecorderViewModel extends BaseViewModel {
    /**
     * Null when no recording is held; deleteRecording always leaves it null.
     */
    public File recordFile;
    public final AudioExtractor primaryExtractor;
    public final AudioExtractor secondaryExtractor;
    public final MutableSharedFlow mutableEvents;
    public final MutableSharedFlow events;

    public AudioRecorderViewModel(AudioExtractor audioExtractor, AudioExtractor audioExtractor2) {
        this.primaryExtractor = audioExtractor;
        this.secondaryExtractor = audioExtractor2;
        // No replay and one buffer slot, so tryEmit in deleteRecording can queue one reset for a
        // slow collector without suspending.
        MutableSharedFlow createEvents$default = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.mutableEvents = createEvents$default;
        this.events = createEvents$default;
    }

    public final void deleteRecording() {
        File file;
        File file2 = this.recordFile;
        // Deletion is skipped when nothing is recorded or the file is already gone, but the reset
        // below is sent in every case.
        if (file2 != null && file2.exists() && (file = this.recordFile) != null) {
            file.delete();
        }
        this.recordFile = null;
        // tryEmit does not suspend, so a non-suspending caller can use it; its boolean result is
        // not used here.
        this.mutableEvents.tryEmit(ResetSignal.INSTANCE);
    }
}
