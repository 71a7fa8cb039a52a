package com.torribex.live.presentation.viewmodels.content.post.video

import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.holders.PhotoContentItem
import app.messages.MessageSource
import com.torribex.live.domain.models.ContentFile
import com.torribex.live.domain.models.ContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The chooser's tiles: the device's photos, paged by MessageSource, one tile each, none picked. */
fun coverFrames(source: MessageSource, scope: CoroutineScope): Flow<PagingData<PhotoContentItem>> =
    (source.messageFlow() as Flow<PagingData<Any>>)
        .map { page -> page.map { PhotoContentItem((it as ContentFile).path, ContentType.Photo, false) } }
        .cachedIn(scope)

/**
 * Done is enabled while a tile is picked. The tile picked before, if another, is cleared, and
 * both are sent to the grid (coverEvents) to be drawn again.
 */
suspend fun ChooseVideoCoverViewModel.validateDone() {
    val previous = videoSource
    val selected = selectedItem
    if (previous != null && previous !== selected) {
        previous.isSelected = false
        _coverEvents.emit(previous)
    }
    videoSource = selected
    selected?.let { _coverEvents.emit(it) }
    _processingState.value = selected != null
}
