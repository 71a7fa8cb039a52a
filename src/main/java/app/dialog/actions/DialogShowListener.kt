/*
 * Reacts when a dialog is shown, choosing its work by kind. Kind 0 invokes the
 * AlertDialogBuilder's show callback if it is a non-null DatePickerSelectionWrapper. Any other
 * kind treats the target as a SimpleBottomDialogFragment and sizes its Material bottom sheet from
 * the fragment's callbackLazy value.
 */
package app.dialog.actions

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import app.dialog.AlertDialogBuilder
import app.profile.DatePickerSelectionWrapper
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment

class DialogShowListener(private val kind: Int,
                         private val target: Any?) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            0 -> ((target as AlertDialogBuilder).showCallback as DatePickerSelectionWrapper?)?.invoke()
            else -> {
                val simpleBottomDialogFragment = target as SimpleBottomDialogFragment
                val bottomSheetDialog = dialog as? BottomSheetDialog
                val bottomSheet = bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
                // Nothing changes when the dialog is not a BottomSheetDialog or has no
                // design_bottom_sheet FrameLayout.
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.B(bottomSheet)
                    behavior.H((simpleBottomDialogFragment.callbackLazy.value as Number).toInt())
                    BottomSheetBehavior.B(bottomSheet).I(BottomSheetBehavior.STATE_EXPANDED)
                    val lp = bottomSheet.layoutParams
                    // The same callbackLazy number, truncated by toInt, is written as the sheet's
                    // height in its existing layout params, so 1200.7 gives 1200.
                    lp.height = (simpleBottomDialogFragment.callbackLazy.value as Number).toInt()
                }
            }
        }
    }
}
