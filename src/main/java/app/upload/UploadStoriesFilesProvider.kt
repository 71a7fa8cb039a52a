package app.upload

import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.domain.models.UploadStory
import kotlinx.coroutines.flow.SharedFlow

/**
 * Uploads the files of a created story in the background and reports finished uploads.
 */
interface UploadStoriesFilesProvider {
    val uploadEvents: SharedFlow<UploadInfo>

    /** Starts uploading the files of [story]. */
    fun updateIfManager(story: UploadStory)
}
