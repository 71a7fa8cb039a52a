package app.postvideo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.common.ContentDescription

/**
 * From a video post's description to its tag-people screen, with the video and its tags as
 * "content".
 */
data class ToTagVideoFriendsAction(val content: ContentDescription) : NavDirections {
    override val actionId: Int
        get() = R.id.toTagVideoFriends

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("content", content) }
}
