/*
 * Lists visual media for picking a comment attachment. It reuses the base media pipeline and, when
 * the take-photo argument is set, inserts one fixed item into the paged list.
 */
package com.torribex.live.presentation.viewmodels.comments

import androidx.lifecycle.SavedStateHandle
import app.holders.AlwaysSameContentItem
import app.media4.BaseMediaViewModel
import androidx.paging.PagingData
import app.adapters.DiffItem
import com.torribex.live.domain.models.visualmedia.VisualMedia
import paging.insertItem
import app.media3.MultiRoleDelegate as RecommendationsRepository

class ChooseCommentMediaViewModel(
    recommendationsRepository2: RecommendationsRepository,
    savedStateHandle: SavedStateHandle
) : BaseMediaViewModel(recommendationsRepository2) {


    val takePhotoEnabled: Boolean? = savedStateHandle["ARG_TAKE_PHOTO_ENABLED"]

    /**
     * Always returns 4, whatever the arguments.
     */
    override fun computeItemCount(): Int = 4

    override fun applyPipeline(data: PagingData<VisualMedia>): PagingData<DiffItem> {
        // Only an argument of exactly true adds the item; false or a missing argument (null)
        // leaves the base pipeline's output as it is.
        return if (takePhotoEnabled == true) {
            val result = super.applyPipeline(data)
            result.insertItem(2, AlwaysSameContentItem)
        } else {
            super.applyPipeline(data)
        }
    }

}
