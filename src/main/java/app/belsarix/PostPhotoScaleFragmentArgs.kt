package app.belsarix

import androidx.navigation.NavArgs

/**
 * The photo post scale screen's arguments: the photos (paths or content uris) picked for the post.
 */
class PostPhotoScaleFragmentArgs : NavArgs {
    val arguments = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    val photos: Array<String>
        get() = arguments["photos"] as Array<String>
}
