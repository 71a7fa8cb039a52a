/*
 * Closed set of states reported per path: percentage progress, a local throwable, a server
 * message, a video failure or a pending video.
 */
package com.torribex.live.domain.models

sealed class ContentProgressInfo(val path: String) {
    class Progress(path: String, val progress: Int) : ContentProgressInfo(path) {
        /**
         * Only exactly 100 counts as complete, so 99 or 101 both give false.
         */
        val isComplete: Boolean
            get() = progress == 100
    }

    class Error(path: String, val throwable: Throwable) : ContentProgressInfo(path)
    class ServerError(path: String, val message: String?) : ContentProgressInfo(path)
    class VideoUploadError(path: String) : ContentProgressInfo(path)
    class VideoUploadedPending(path: String) : ContentProgressInfo(path)
}
