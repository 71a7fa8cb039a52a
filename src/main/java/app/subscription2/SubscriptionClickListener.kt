/*
 * Click listener for one subscription row, whose action number picks what the click does on the
 * SubscriptionsFragment's view model. Action 0 opens a profile, 1 launches SubscriptionRemover, 2
 * and 3 both launch SubscriptionStateToggler, and any other value launches
 * SubscriptionUpdateContinuation. Each branch reaches the fragment through the view holder's
 * listener.
 */
package app.subscription2

import android.view.View
import delegation.SubscriptionItemDelegate
import app.profile.work.ProfileOtherEvent
import app.profile.work.ProfileOwnEvent
import app.profile.work.SubscriptionRemover
import app.profile.work.SubscriptionStateToggler
import app.profile.work.SubscriptionUpdateContinuation
import app.upload2.SessionStore
import com.torribex.live.presentation.fragments.profile.SubscriptionsFragment

class SubscriptionClickListener(
    private val owner: SubscriptionItemDelegate.ViewHolder,
    private val subscription: SubscriptionItem,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                // The holder's listener must be a SubscriptionsFragment, or the cast throws
                // ClassCastException.
                val fragment = owner.listener as SubscriptionsFragment
                val uuid = subscription.userUUID

                with(fragment.viewModel) {
                    val account = accountProvider as SessionStore
                    // Exact string equality: the row counts as the signed-in user only if its uuid
                    // text matches the session's, giving ProfileOwnEvent; otherwise
                    // ProfileOtherEvent carries the row's uuid.
                    val currentUser = uuid == account.requireSession().uuid
                    if (currentUser) {
                        sendSafe(subscriptionsEvents, ProfileOwnEvent)
                    }
                    else {
                        sendSafe(subscriptionsEvents, ProfileOtherEvent(uuid))
                    }
                }
            }
            1 -> {
                val fragment = owner.listener as SubscriptionsFragment
                with(fragment.viewModel) {
                    launchSafe(SubscriptionRemover(this, subscription))
                }
            }
            2 -> {
                val fragment = owner.listener as SubscriptionsFragment
                with(fragment.viewModel) {
                    launchSafe(SubscriptionStateToggler(this, subscription))
                }
            }
            // Launches the same task as action 2.
            3 -> {
                val fragment = owner.listener as SubscriptionsFragment
                with(fragment.viewModel) {
                    launchSafe(SubscriptionStateToggler(this, subscription))
                }
            }
            else -> {
                val fragment = owner.listener as SubscriptionsFragment
                with(fragment.viewModel) {
                    launchSafe(SubscriptionUpdateContinuation(this, subscription))
                }
            }
        }
    }
}
