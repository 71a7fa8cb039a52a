/*
 * Lists gallery media for a new post, reports 10 as its item count, and puts one fixed header item
 * in front of both the photo page stream and the video page stream that the VideoMediaViewModel
 * base builds.
 */
package com.torribex.live.presentation.viewmodels.content.post

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import app.adapters.DiffItem
import app.holders.AlwaysSameContentItem
import app.media4.VideoMediaViewModel
import app.media3.MultiRoleDelegate
import app.media.ThumbnailGenerator
import com.torribex.live.domain.models.visualmedia.VisualMedia

class ChoosePostContentViewModel(
    mediaProvider: MultiRoleDelegate,
    videoProvider: ThumbnailGenerator
) : VideoMediaViewModel(mediaProvider) {
    private val maxSelectable: Int = 10

    override fun computeItemCount(): Int = maxSelectable

    /**
     * The header is added after the base pipeline has run, so it always sits before the first
     * mapped item of each emitted PagingData.
     */
    override fun applyPipeline(data: PagingData<VisualMedia>): PagingData<DiffItem> =
        super.applyPipeline(data).insertHeaderItem(item = AlwaysSameContentItem)

    override fun applyVideoPipeline(data: PagingData<VisualMedia>): PagingData<DiffItem> =
        super.applyVideoPipeline(data).insertHeaderItem(item = AlwaysSameContentItem)
}
