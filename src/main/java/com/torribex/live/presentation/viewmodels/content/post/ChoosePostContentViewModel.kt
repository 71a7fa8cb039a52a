package com.torribex.live.presentation.viewmodels.content.post

import K1.O_2
import K1.h1_2
import app.holders.AlwaysSameContentItem
import app.media4.VideoMediaViewModel
import app.media3.MultiRoleDelegate
import app.media.ThumbnailGenerator

class ChoosePostContentViewModel(
    mediaProvider: MultiRoleDelegate,
    videoProvider: ThumbnailGenerator
) : VideoMediaViewModel(mediaProvider) {
    /**
     * computeItemCount always returns this fixed limit of 10, whatever data the pipelines produce.
     */
    private val maxSelectable: Int = 10

    override fun computeItemCount(): Int = maxSelectable

    /**
     * Both pipelines wrap the parent result with the same arguments, so a change to one should be
     * mirrored in the other.
     */
    override fun applyPipeline(data: h1_2): h1_2 =
        O_2.f(super.applyPipeline(data), 2, AlwaysSameContentItem)

    override fun applyVideoPipeline(data: h1_2): h1_2 =
        O_2.f(super.applyVideoPipeline(data), 2, AlwaysSameContentItem)
}
