package app.comments.actions

import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment
import kotlin.jvm.internal.Lambda

/**
 * Callbacks of [UnauthorizedCommentsFragment], selected by [idx]:
 *
 *   - 0 -> runs the fragment's back action.
 *   - 1, 2 -> return the fragment itself.
 *   - 3, 4 -> navigate from the fragment.
 *   - else -> shows the dialog whose buttons run callbacks 3 and 4.
 */
class CommentsDialogLambda(
    @JvmField val owner: UnauthorizedCommentsFragment,
    @JvmField val idx: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * The value depends only on idx. Cases 3 and 4 return Unit, 1 and 2 return the fragment, and
     * the other cases return what their call returns.
     */
    override fun invoke(): Any? = when (idx) {
        0 -> owner.onBackPressedAction.invoke()
        1 -> owner
        2 -> owner
        3 -> {
            val direction = CommentsDirections()
            // Both navigation cases go through navigateSafely with the fragment as the source.
            SimpleBottomDialogFragment.navigateSafely(owner, direction)
            Unit
        }
        4 -> {
            val direction = androidx.navigation.ActionOnlyNavDirections(R.id.toRegistration)
            SimpleBottomDialogFragment.navigateSafely(owner, direction)
            Unit
        }
        else -> com.torribex.live.presentation.fragments.unathorized.SignInPrompt.create(
            owner.requireContext(),
            CommentsDialogLambda(owner, 3),
            CommentsDialogLambda(owner, 4),
        ).show()
    }
}
