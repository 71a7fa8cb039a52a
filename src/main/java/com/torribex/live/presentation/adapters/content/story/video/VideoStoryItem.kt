package com.torribex.live.presentation.adapters.content.story.video

/** One story cut from the picked video, as the story video editor's stories row shows it. */
typealias VideoStoryItem = stories.carousel.VideoStoryItem
