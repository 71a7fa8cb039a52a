/*
 * View model holding a media storage reference and a one-way event stream. mutableEvents has no
 * replay and no extra buffer, so emit() suspends until every current subscriber takes the value. A
 * value emitted while nobody subscribes is dropped. events is the read-only view handed to
 * observers.
 */
package com.torribex.live.presentation.dialogs.media_preview;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.stories2.BaseViewModel;

import app.upload2.MediaStorage;

public final class MediaPreviewViewModel extends BaseViewModel {
  public final MediaStorage mediaRepository;

  public final MutableSharedFlow<Object> mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

  public final SharedFlow<Object> events = FlowKt.asSharedFlow(mutableEvents);

  public MediaPreviewViewModel(MediaStorage mediaRepository) {
        super();
    this.mediaRepository = mediaRepository;
  }
}
