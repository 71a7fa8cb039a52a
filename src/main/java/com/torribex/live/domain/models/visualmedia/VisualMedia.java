package com.torribex.live.domain.models.visualmedia;

public interface VisualMedia {

    String getPath();

    /**
     * Adds nothing to VisualMedia. The type alone separates images from videos.
     */
    interface Image extends VisualMedia {
    }

    interface Video extends VisualMedia {
        long getDuration();
    }
}
