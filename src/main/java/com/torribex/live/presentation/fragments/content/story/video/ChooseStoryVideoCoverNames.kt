package com.torribex.live.presentation.fragments.content.story.video

import app.ui.binding.ChooseStoryVideoCoverBinding

// The story video cover chooser's names for its layout's views.

/** Done: goes on with the picked photo. */
internal val ChooseStoryVideoCoverBinding.actionButton get() = materialButton

/** Closes the chooser. */
internal val ChooseStoryVideoCoverBinding.backButton get() = imageButton
