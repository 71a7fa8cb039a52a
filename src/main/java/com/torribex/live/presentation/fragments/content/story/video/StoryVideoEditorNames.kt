package com.torribex.live.presentation.fragments.content.story.video

import app.media3.MultiRoleDelegate
import com.torribex.live.R
import com.torribex.live.presentation.adapters.content.story.video.VideoStoryItem
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import com.torribex.live.presentation.viewmodels.content.story.video.colorPalette

/*
 * The story video editor's names for what its view model and models hold.
 */

/** The video that the story is cut from, as the editor's player opens it. */
val VideoStoryItem.uri: String
    get() = storyContext.videoPath

/** The text tool's colours. */
fun MultiRoleDelegate.colors(): List<Int> = colorPalette

/** The text's gravity for this alignment. */
val TextAlignment.gravity: Int
    get() = res

/** The alignment button's icon: the one text-alignment icon, for every alignment. */
val TextAlignment.iconRes: Int
    get() = R.drawable.ic_text_align
