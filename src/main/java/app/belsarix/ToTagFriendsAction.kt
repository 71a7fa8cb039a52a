package app.belsarix

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.common.ContentDescription

/**
 * From a photo post's description to its tag-people screen, with the photos and their tags as
 * "content".
 */
data class ToTagFriendsAction(val content: Array<ContentDescription>) : NavDirections {
    override val actionId: Int
        get() = R.id.toTagFriends

    override val arguments: Bundle
        get() = Bundle().apply { putParcelableArray("content", content) }
}
