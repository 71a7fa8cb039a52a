/*
 * When invoked, runs a subscribe or unsubscribe call for one subscription id on the dialog's view
 * model; it fits the action parameter of SubscriptionDialog.showDialog.
 */
package subscriptions

import com.torribex.live.presentation.viewmodels.common.ManageSubsriptionsViewModel

class SubscriptionAction(
    val owner: SubscriptionDialog,
    val subscriptionId: String,
    val action: Int
) : () -> Unit {

    // Actions 1 and 2 subscribe; 0 and any other value unsubscribe.
    override fun invoke() {
        when (action) {
            // The cast back succeeds because SubscriptionDialog sets viewModel from a
            // ManageSubsriptionsViewModel and the field cannot be reassigned.
            0 -> (owner.viewModel as ManageSubsriptionsViewModel).unsubscribe(
                subscriptionId
            )

            1 -> (owner.viewModel as ManageSubsriptionsViewModel).subscribeTo(
                subscriptionId
            )

            2 -> (owner.viewModel as ManageSubsriptionsViewModel).subscribeTo(
                subscriptionId
            )

            else -> (owner.viewModel as ManageSubsriptionsViewModel).unsubscribe(subscriptionId)
        }
    }
}
