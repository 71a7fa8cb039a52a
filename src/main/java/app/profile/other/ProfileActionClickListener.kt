/*
 * Subscription button handler: action 0 calls changeSubscription(true) on the profile view model
 * and any other code calls it with false, each inside launchSafeWithoutLoading.
 */
package app.profile.other

import android.view.View
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel

class ProfileActionClickListener(
    private val owner: OtherProfileHolder,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The view model is looked up at click time through the holder's presenter rather
                // than kept by the listener.
                val viewModel: ProfileOtherViewModel = owner.presenter.fragment.viewModel

                viewModel.launchSafeWithoutLoading {
                    viewModel.changeSubscription(true)
                }

            }
            else -> {
                val viewModel: ProfileOtherViewModel = owner.presenter.fragment.viewModel

                viewModel.launchSafeWithoutLoading {
                    viewModel.changeSubscription(false)
                }

            }
        }
    }
}
