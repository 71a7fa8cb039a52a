package com.torribex.live.presentation.fragments.content.post.video

import androidx.navigation.NavArgs

/**
 * The video post scale screen's arguments (toVideoEditor): the picked video (a path or content uri).
 */
class PostVideoScaleFragmentArgs : NavArgs {
    val arguments = HashMap<String, Any?>()

    val video: String?
        get() = arguments["video"] as String?
}
