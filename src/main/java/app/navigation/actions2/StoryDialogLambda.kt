package app.navigation.actions2

import androidx.navigation.ActionOnlyNavDirections
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.unathorized.UnauthorizedSingleMediaStoryFragment
import kotlin.jvm.internal.Lambda

/**
 * Navigation action for the unauthorized story screen, selected by [index]: 0 and 1 open a
 * dialog, any other value hands both of those actions to a helper together with the context.
 */
class StoryDialogLambda(
    private val fragment: UnauthorizedSingleMediaStoryFragment,
    private val index: Int,
) : Lambda<Any?>(0),
    () -> Any? {
    /**
     * Indexes 0 and 1 return Unit; any other index returns whatever the helper returns.
     */
    override fun invoke(): Any? =
        when (index) {
            0 -> {
                SimpleBottomDialogFragment.navigateSafely(fragment, IncludeBinding())
                Unit
            }
            1 -> {
                // The share screen is reached by a bare action id with no arguments.
                SimpleBottomDialogFragment.navigateSafely(fragment, ActionOnlyNavDirections(R.id.materialShareFragment))
                Unit
            }
            else ->
                com.torribex.live.presentation.fragments.unathorized.SignInPrompt.create(
                    fragment.requireContext(),
                    StoryDialogLambda(fragment, 0),
                    StoryDialogLambda(fragment, 1),
                )
        }
}
