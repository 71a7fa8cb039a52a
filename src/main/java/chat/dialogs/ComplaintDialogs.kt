package chat.dialogs

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.stories2.ScreenCallbacks
import com.torribex.live.R
import com.torribex.live.domain.models.BaseResult

/**
 * The report dialogs of a screen: the reasons are the screen's state (the complaint-reason list);
 * choosing one sends the complaint through [ScreenCallbacks.showDialog], and the screen hands the
 * server's answer back to [onComplaintResult].
 */
class ComplaintDialogs(private val callbacks: ScreenCallbacks, private val context: Context) {

    /** A story screen's handler: its view model takes the chosen reason, its answer shows here. */
    constructor(fragment: com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment<*, *>) :
        this(fragment.viewModel as ScreenCallbacks, fragment.requireContext())

    private var dialog: AlertDialog? = null

    fun showReportDialog(item: ReportReasonItem) {
        val reasons = callbacks.state.value.map { it.toString() }
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.report)
            .setItems(reasons.toTypedArray()) { _, which -> callbacks.showDialog(item, reasons[which], null) }
            .setNegativeButton(R.string.all_cancel, null)
            .show()
    }

    fun onComplaintResult(result: BaseResult) {
        val text = if (result is BaseResult.Success) R.string.abuse_complaint_success else R.string.error_unknown
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
