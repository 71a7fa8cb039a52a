/*
 * Tells which kind of upload finished, a post or a story, each a singleton.
 */
package com.torribex.live.domain.models

sealed class UploadInfo {
    object PostUploaded: UploadInfo()
    object StoryUploaded: UploadInfo()
}
