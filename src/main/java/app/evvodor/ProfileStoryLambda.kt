package app.evvodor

import com.torribex.live.R
import com.torribex.live.presentation.fragments.unathorized.SignInPrompt
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.unathorized.profilestories.UnauthorizedProfileStoryFragment
import kotlin.jvm.internal.Lambda

/**
 * Kinds 0 and 1 each navigate from the fragment to one destination and return Unit. Any other kind
 * hands both of those lambdas to SignInPrompt and returns whatever that call returns.
 */
class ProfileStoryLambda(
    val fragment: UnauthorizedProfileStoryFragment,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val destination = ProfileStoryLambdaOption()
            SimpleBottomDialogFragment.navigateSafely(fragment, destination)
            Unit
        }
        1 -> {
            val destination = androidx.navigation.ActionOnlyNavDirections(R.id.toRegistration)
            SimpleBottomDialogFragment.navigateSafely(fragment, destination)
            Unit
        }
        else -> {
            SignInPrompt.create(fragment.requireContext(), ProfileStoryLambda(fragment, 0), ProfileStoryLambda(fragment, 1))
        }
    }
}
