/*
 * Adds videos to the media grid: in VIDEO mode the pages come from the video pager and become
 * VideoContentItem rows carrying each video's duration, and PHOTO mode falls back to the base
 * photo pipeline. A reload in VIDEO mode emits on videoMode instead of the base pages flow, so
 * takePhotoFlow does not fire. Both overrides are final, so subclasses still supply
 * computeItemCount but cannot change this routing.
 */
package app.media4

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import app.adapters.DiffItem
import app.holders.VideoContentItem
import app.media3.MultiRoleDelegate
import com.torribex.live.domain.models.ContentType
import com.torribex.live.domain.models.visualmedia.VisualMedia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class VideoMediaViewModel(dataSource: MultiRoleDelegate
) : BaseMediaViewModel(dataSource) {

    private val _videoMode = MutableSharedFlow<Boolean>(replay = 1)

    val videoMode = _videoMode.asSharedFlow()

    final override fun createPageFlow(
        position: Long,
        type: MediaFilterType
    ): Flow<PagingData<DiffItem>> {
        // The when has no else branch, so it compiles only while MediaFilterType has just these
        // two cases, and adding a case forces a branch here.
        return when (type) {
            MediaFilterType.VIDEO -> {
                val query = dataSource.delegate.getMediaPager(position, ContentType.Video)
                query
                    .map { page -> applyVideoPipeline(page) }
            }
            MediaFilterType.PHOTO -> super.createPageFlow(position, type)
        }
    }

    final override fun reload() {
        when (mediaType.value) {
            MediaFilterType.VIDEO -> {
                viewModelScope.launch {
                    _videoMode.emit(true)
                }
            }
            else -> {
                super.reload()
            }
        }
    }

    open fun applyVideoPipeline(data: PagingData<VisualMedia>): PagingData<DiffItem> {
        return data
            .map { it as VisualMedia.Video }
            .map { visualMedia -> VideoContentItem(visualMedia.path, ContentType.Video, visualMedia.duration) }
            .map { it as DiffItem }
    }

    /** A reload in video mode asks the picker to record a video (the camera tile). */
    val videoRequestsFlow: SharedFlow<Boolean>
        get() = videoMode
}
