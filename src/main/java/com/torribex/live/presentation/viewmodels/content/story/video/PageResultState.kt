package com.torribex.live.presentation.viewmodels.content.story.video

/** What the story video editor's view model tells its screen to do. */
typealias PageResultState = StoryVideoEditorViewModel.Navigation

/** The story editor's current story cut from the video. */
typealias VideoTextView = stories.carousel.VideoStoryItem
