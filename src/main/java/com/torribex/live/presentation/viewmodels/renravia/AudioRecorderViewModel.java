package com.torribex.live.presentation.viewmodels.renravia;

import app.media.audio.AudioExtractor;

import events.EventBus;
import events.MutableEventFlow;

import signals.ResetSignal;

import app.stories2.BaseViewModel;

import java.io.File;

public final class AudioRecorderViewModel extends BaseViewModel {
    public File recordFile;
    public final AudioExtractor primaryExtractor;
    public final AudioExtractor secondaryExtractor;
    public final MutableEventFlow mutableEvents;
    public final MutableEventFlow events;

    public AudioRecorderViewModel(AudioExtractor audioExtractor, AudioExtractor audioExtractor2) {
        this.primaryExtractor = audioExtractor;
        this.secondaryExtractor = audioExtractor2;
        MutableEventFlow createEvents$default = EventBus.createEvents$default(0, 1, null, 5);
        this.mutableEvents = createEvents$default;
        this.events = createEvents$default;
    }

    /**
     * The reference is always cleared and ResetSignal is always emitted, even when there was no
     * file.
     */
    public final void deleteRecording() {
        File file;
        File file2 = this.recordFile;
        // The result of delete() is ignored, so a failed delete still drops the reference.
        if (file2 != null && file2.exists() && (file = this.recordFile) != null) {
            file.delete();
        }
        this.recordFile = null;
        this.mutableEvents.emit(ResetSignal.INSTANCE);
    }
}
