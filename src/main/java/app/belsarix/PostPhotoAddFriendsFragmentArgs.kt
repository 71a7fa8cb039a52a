package app.belsarix

import androidx.navigation.NavArgs
import com.torribex.live.presentation.viewmodels.common.ContentDescription

/**
 * The tag-people screen's arguments: the post's photos with the tags each one holds.
 */
class PostPhotoAddFriendsFragmentArgs : NavArgs {
    val arguments = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    val content: Array<ContentDescription>
        get() = arguments["content"] as Array<ContentDescription>
}
