package app.postvideo

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torribex.live.presentation.viewmodels.common.ContentDescription

/**
 * The video post's tag-people screen's argument (ToTagVideoFriendsAction): the video with the tags
 * it holds, as "content".
 */
data class AddFriendsViewModelOwner(val content: ContentDescription) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFriendsViewModelOwner {
            bundle.classLoader = AddFriendsViewModelOwner::class.java.classLoader
            @Suppress("DEPRECATION")
            return AddFriendsViewModelOwner(bundle.getParcelable<ContentDescription>("content")
                ?: throw IllegalArgumentException("Argument \"content\" is missing and does not have an android:defaultValue"))
        }
    }
}
