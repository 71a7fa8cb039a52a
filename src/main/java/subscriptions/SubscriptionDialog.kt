/*
 * Holds a subscriptions view model and shows a confirmation alert whose positive button runs a
 * given action; the title and positive label vary per call.
 */
package subscriptions

import android.content.Context
import app.common.binding.DelegatingAction
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.common.ManageSubsriptionsViewModel
import app.dialogs.AlertDialogBuilder

open class SubscriptionDialog(
    val context: Context?,
    manageSubsriptionsViewModel: ManageSubsriptionsViewModel
) {

    @JvmField
    val viewModel: BaseViewModel = manageSubsriptionsViewModel as BaseViewModel

    fun showDialog(titleResId: Int, positiveResId: Int, action: () -> Unit) {
        // A null context throws here, so showDialog needs a SubscriptionDialog constructed with a
        // non-null context.
        val builder = AlertDialogBuilder(context!!)
        builder.setTitle(titleResId, 2132082697)
        builder.setPositiveButton(positiveResId, DelegatingAction(4, action))
        builder.setNegativeButton(2132017299)
        builder.create().show()
    }
}
