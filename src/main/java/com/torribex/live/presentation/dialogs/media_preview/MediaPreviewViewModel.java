package com.torribex.live.presentation.dialogs.media_preview;

import flow.EventFlow;
import flow.MutableEventFlow;
import flow.EventBus;

import app.stories2.BaseViewModel;

import app.upload2.MediaStorage;

public final class MediaPreviewViewModel extends BaseViewModel {
  public final MediaStorage mediaRepository;

  public final MutableEventFlow mutableEvents = EventBus.create(0, 0, null, 7);

  /**
   * Initializers run top to bottom, so moving this above mutableEvents would pass null.
   */
  public final EventFlow events = new EventFlow(mutableEvents);

  public MediaPreviewViewModel(MediaStorage mediaRepository) {
        super();
    this.mediaRepository = mediaRepository;
  }
}
