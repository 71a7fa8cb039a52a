/*
 * Receives a float progress value and a media item's playing-state changes.
 */
package app.chat.audio;

import app.chat.audio2.MediaItem;

public interface PlaybackCallback {
    void onProgress(float x);
    void onStateChanged(MediaItem item, boolean playing);
}
