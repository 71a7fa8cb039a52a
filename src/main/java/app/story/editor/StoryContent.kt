/*
 * Cover event carrying the story contexts and the chosen cover's file path.
 */
package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.models.VideoStoryContext

class StoryContent(
    val storyContent: Array<VideoStoryContext>,
    val storyCoverPath: String,
) : VideoCoverEvent
