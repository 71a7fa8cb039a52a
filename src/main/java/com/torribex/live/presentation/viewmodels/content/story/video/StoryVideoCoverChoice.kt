package com.torribex.live.presentation.viewmodels.content.story.video

import app.holders.PhotoContentItem

/** A tile of the story video cover chooser whose selection changed and is drawn again. */
typealias StoryVideoCoverChoice = PhotoContentItem
