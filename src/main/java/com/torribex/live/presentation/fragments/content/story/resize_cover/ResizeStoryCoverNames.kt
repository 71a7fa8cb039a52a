package com.torribex.live.presentation.fragments.content.story.resize_cover

import app.ui.binding.DialogResizeStoryCoverBinding

// The story cover sheets' names for their layout's views, and the story's cover update.

/** The picture being cut, which the user moves and zooms. */
internal val DialogResizeStoryCoverBinding.zoomable get() = image

/** The sheet's back button. */
internal val DialogResizeStoryCoverBinding.backButton get() = btnCancel

/** The button that cuts and stores the cover. */
internal val DialogResizeStoryCoverBinding.confirmButton get() = btnSelect

/** The story's new cover: the cut picture at [cover] is uploaded as its preview. */
internal suspend fun app.repository.StoryRepository.updateCover(storyUuid: String, cover: String) =
    changePreview(storyUuid, cover)
