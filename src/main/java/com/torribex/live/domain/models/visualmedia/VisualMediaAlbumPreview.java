package com.torribex.live.domain.models.visualmedia;

/**
 * Holds only summary fields and no content list, unlike VisualMediaAlbum.
 */
public interface VisualMediaAlbumPreview<T> extends Album<T> {

    String getFirstItemUri();

    int getItemsCount();

    String getName();
}
