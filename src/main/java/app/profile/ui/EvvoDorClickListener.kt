/*
 * Closes the action sheet and then acts on the chosen EvvoDor's uuid through the profile
 * fragment's view model. Kind 0 launches a ProfileUpdateCheck with launchSafe. Any other kind
 * emits EvvoDorSelected on refreshEvents.
 */
package app.profile.ui

import android.view.View
import app.popup.ActionSheetHolder
import app.profile.work.ProfileUpdateCheck
import app.profile.actions.EvvoDorSelected
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment

class EvvoDorClickListener(
    private val callback: ActionSheetHolder,
    private val fragment: ProfileFragment,
    private val evvoDor: EvvoDor,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val c = callback
                val f = fragment
                val s = evvoDor
                // The sheet is dismissed before the view model is touched, so it closes even if
                // the later call throws.
                c.dismiss()
                val model = f.getViewModel()
                model.launchSafe(ProfileUpdateCheck(model, s.uuid, null))
            }

            else -> {
                val c = callback
                val f = fragment
                val s = evvoDor
                c.dismiss()
                val model = f.getViewModel()
                model.emitScoped(model.refreshEvents, EvvoDorSelected(s.uuid))
            }
        }
    }
}
