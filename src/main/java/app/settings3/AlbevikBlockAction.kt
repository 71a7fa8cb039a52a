package app.settings3

import com.torribex.live.presentation.fragments.settings.AlbevikFragment
import app.settings.actions.SetAlbevikBlocked
import app.settings.actions.SetAlbevikMuted

/** Updates a albevik entry for [userUuid], then refreshes the fragment's adapter. */
class AlbevikBlockAction(
    val fragment: AlbevikFragment,
    val userUuid: String,
    val blocked: Boolean,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Non-zero kinds launch SetAlbevikMuted and kind 0 launches SetAlbevikBlocked. Both pass
        // blocked as the flag.
        if (kind != 0) {
            val fragment = fragment
            val viewModel = fragment.viewModel
            viewModel.launchSafe { viewModel.SetAlbevikMuted(userUuid, blocked) }
            // Both branches refresh the adapter as soon as the launch call returns.
            fragment.adapter.refresh()
        } else {
            val fragment2 = fragment
            val viewModel2 = fragment2.viewModel
            viewModel2.launchSafe { viewModel2.SetAlbevikBlocked(userUuid, blocked) }
            fragment2.adapter.refresh()
        }
        return Unit
    }
}
