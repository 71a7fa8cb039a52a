package com.torribex.live.presentation.fragments.content.story.resize_cover

/** The arguments of EditResizeStoryCoverDialog (action toEditResizeStoryCover): the story and the picture its cover is cut from. */
class EditResizeStoryCoverDialogArgs private constructor(val storyUuid: String, val storyCoverPath: String) {
    class Builder(private val storyUuid: String, private val storyCoverPath: String) {
        fun build() = EditResizeStoryCoverDialogArgs(storyUuid, storyCoverPath)
    }
}
