package com.torribex.live.presentation.fragments.content.story.resize_cover

import com.torribex.live.domain.models.VideoStoryMedia

/**
 * The first story of the day from a video: its stories are uploaded as a new story with [cover],
 * the cut picture, as its preview.
 */
internal suspend fun app.repository.StoryRepository.saveVideoMedia(cover: String, media: List<VideoStoryMedia>) =
    uploadVideoStory(cover, ArrayList(media))
