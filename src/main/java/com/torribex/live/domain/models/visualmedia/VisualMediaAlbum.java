package com.torribex.live.domain.models.visualmedia;

import java.util.List;

public interface VisualMediaAlbum<T> extends Album<T> {
    /**
     * Elements are typed VisualMedia, so one album may mix Image and Video entries.
     */
    List<VisualMedia> getContent();
}
