package app.feed.stories

import android.app.AlertDialog
import com.torribex.live.presentation.fragments.unathorized.SignInPrompt
import androidx.navigation.ActionOnlyNavDirections
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.feed.UnauthStories24hDialogFragment
import kotlin.jvm.internal.Lambda

/**
 * Dialog actions of [UnauthStories24hDialogFragment]; [kind] selects the action.
 */
class StoryDialogLambda(
    val fragment: UnauthStories24hDialogFragment,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Kind 0 shows the dialog and kinds 1 and 2 navigate. Any other kind returns SignInPrompt built from
     * fragment.requireContext() and two new instances with kinds 1 and 2.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Reading the lazy's value creates it on first use. The cast throws if the value
                // is not an AlertDialog.
                val dialog = fragment.dataSourceFactoryLazy.value as AlertDialog
                dialog.show()
                return Unit
            }
            1 -> {
                SimpleBottomDialogFragment.navigateSafely(
                    fragment,
                    UnauthStoriesDirections(),
                )
                return Unit
            }
            2 -> {
                SimpleBottomDialogFragment.navigateSafely(
                    fragment,
                    ActionOnlyNavDirections(2131363123),
                )
                return Unit
            }
            else -> return SignInPrompt.create(
                fragment.requireContext(),
                StoryDialogLambda(fragment, 1),
                StoryDialogLambda(fragment, 2),
            )
        }
    }
}
