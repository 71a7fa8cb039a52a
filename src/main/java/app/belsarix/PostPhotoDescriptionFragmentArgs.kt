package app.belsarix

import androidx.navigation.NavArgs

/**
 * The photo post description screen's arguments: the photos (paths or content uris) of the post.
 */
class PostPhotoDescriptionFragmentArgs : NavArgs {
    val arguments = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    val photos: Array<String>
        get() = arguments["photos"] as Array<String>
}
