package com.torribex.live.presentation.fragments.content.post.video

import androidx.navigation.NavArgs

/**
 * The video post description screen's arguments (toVideoDescription): the video, its chosen cover
 * (null when none was chosen).
 */
class PostVideoDescriptionFragmentArgs : NavArgs {
    val arguments = HashMap<String, Any?>()

    val video: String?
        get() = arguments["video"] as String?

    val cover: String?
        get() = arguments["cover"] as String?
}
