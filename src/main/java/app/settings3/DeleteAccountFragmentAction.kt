package app.settings3

import com.torribex.live.presentation.fragments.settings.DeleteAccountFragment
import app.settings.actions.DeleteTimeoutLoader

/** Kind 0 starts the account deletion timeout; any other kind returns the fragment. */
class DeleteAccountFragmentAction(
    val fragment: DeleteAccountFragment,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Any non-zero kind returns the fragment without launching anything. Kind 0 launches and
        // returns Unit.
        if (kind != 0) return fragment
        val fragment = fragment
        val viewModel = fragment.viewModel
        viewModel.launchSafe { DeleteTimeoutLoader(viewModel) }
        return Unit
    }
}
