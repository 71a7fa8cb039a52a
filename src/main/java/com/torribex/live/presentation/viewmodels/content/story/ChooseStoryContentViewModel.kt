package com.torribex.live.presentation.viewmodels.content.story

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import app.adapters.DiffItem
import app.holders.AlwaysSameContentItem
import app.media.ThumbnailGenerator
import app.media3.MultiRoleDelegate
import app.media4.VideoMediaViewModel
import com.torribex.live.domain.models.visualmedia.VisualMedia

/**
 * The story content picker's view model: the device's photos and videos with the camera tile
 * first, as on the post content picker.
 */
class ChooseStoryContentViewModel(
    mediaProvider: MultiRoleDelegate,
    videoProvider: ThumbnailGenerator
) : VideoMediaViewModel(mediaProvider) {
    private val maxSelectable: Int = 10

    override fun computeItemCount(): Int = maxSelectable

    override fun applyPipeline(data: PagingData<VisualMedia>): PagingData<DiffItem> =
        super.applyPipeline(data).insertHeaderItem(item = AlwaysSameContentItem)

    override fun applyVideoPipeline(data: PagingData<VisualMedia>): PagingData<DiffItem> =
        super.applyVideoPipeline(data).insertHeaderItem(item = AlwaysSameContentItem)
}
