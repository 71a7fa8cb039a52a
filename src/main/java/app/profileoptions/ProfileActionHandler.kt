/*
 * Turns a numeric action index into one step of the profile options menu: reporting, creating
 * share or complaint holders, confirming a report, unlocking, showing the report dialog, loading
 * restrictions or loading the profile. Branches 3, 5, 7 and the default take their context from
 * the ShareStateHolder currently in profileFlow, not from this handler's own holder. If
 * profileFlow holds anything else, the cast throws ClassCastException. Branches 1 and 2 return the
 * object they build to the caller, and every other branch returns Unit.
 */
package app.profileoptions

import androidx.appcompat.app.AlertDialog
import chat.dialogs.ComplaintDialogs
import chat.dialogs.ReportReasonItem
import com.torribex.live.R

internal class ProfileActionHandler(private val holder : ProfileOptionsContext,private val index : Int) : Function0<Any?> {
    override fun invoke() : Any? {
        return holder.run {
            when(index) {
                0-> {
                    val options = viewModel
                    // reportUser runs inside the view model's launched coroutine, so invoke
                    // returns before the report finishes.
                    options.launchSafeWithoutLoading{
                        options.reportUser()
                    }
                    Unit
                }
                1-> {
                    ShareStateHolder(holder)
                }
                2-> {
                    ComplaintDialogs(
                        viewModel,
                        fragment.requireContext(),
                    )
                }
                3-> {
                    val h = (profileFlow.value as ShareStateHolder).holder
                    val message =h.fragment.getString(R.string.you_can_t_send_message_to_user, h.chatViewModel.callbacks.userName())
                    AlertDialog.Builder(h.fragment.requireContext()).run {
                        setMessage(message)
                        setTitle(R.string.report_user)
                        // OK re-enters this handler with index 0 on the stored context, so a
                        // confirmed report takes the same path as a direct one. Cancel only
                        // dismisses the dialog.
                        setPositiveButton(R.string.ok) { _, _ -> ProfileActionHandler(h,0)() }
                        setNegativeButton(R.string.cancel, null)
                        create()
                    }.show()
                    Unit
                }
                4-> {
                    unlock()
                    Unit
                }
                5-> {
                    val h = (profileFlow.value as ShareStateHolder).holder
                    (h.chatFlow.value as ComplaintDialogs).run {
                        // Requires chatFlow to currently hold a ComplaintDialogs. The report
                        // dialog opens with selectedReason and 0 as its item.
                        showReportDialog(ReportReasonItem(h.viewModel.selectedReason, 0))
                    }
                    Unit
                }
                6-> {
                    val options = viewModel
                    // The user's uuid (set by showOptions) is read here, before the coroutine starts.
                    val userUuid = options.selectedReason
                    options.launchSafeWithoutLoading{
                        options.loadRestrictions(userUuid)
                    }
                    Unit
                }
                7-> {
                    val h = (profileFlow.value as ShareStateHolder).holder
                    val options = h.viewModel
                    options.launchSafe { options.collectWithError() }
                    Unit
                }
                else -> {
                    val h = (profileFlow.value as ShareStateHolder).holder
                    val options = h.viewModel
                    // Any index not matched above lands here, for example 9 or -1, and starts
                    // loadProfile on the stored context's view model.
                    options.launchSafe { options.loadProfile() }
                    Unit
                }
            }
        }
    }
}
