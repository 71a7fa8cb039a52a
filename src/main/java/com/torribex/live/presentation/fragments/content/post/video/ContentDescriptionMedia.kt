package com.torribex.live.presentation.fragments.content.post.video

import com.torribex.live.presentation.viewmodels.common.ContentDescription

/** The media a description is about (the video's path or address), under the name the tag-people screen reads. */
val ContentDescription.media: String get() = content
