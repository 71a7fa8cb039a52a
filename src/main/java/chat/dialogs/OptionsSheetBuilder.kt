package chat.dialogs

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Builds the options bottom sheet of a story or post: one row per option, with its icon and
 * title; choosing a row closes the sheet and runs the option's action.
 */
class OptionsSheetBuilder(private val context: Context) {
    private val options = ArrayList<Triple<Int, Int, () -> Unit>>()

    fun addIconOption(titleRes: Int, iconRes: Int, action: () -> Unit) {
        options.add(Triple(titleRes, iconRes, action))
    }

    /** A row without an icon (the comments' and profile options' form). */
    fun addOptionById(titleRes: Int, action: () -> Any?) = addIconOption(titleRes, 0) { action() }

    /** One row: [trueTitleRes] with [trueAction] when [flag] is set, else [falseTitleRes] with [falseAction]. */
    fun addChoice(flag: Boolean, trueTitleRes: Int, falseTitleRes: Int, trueAction: () -> Unit, falseAction: () -> Unit) {
        if (flag) addIconOption(trueTitleRes, 0, trueAction) else addIconOption(falseTitleRes, 0, falseAction)
    }

    /** The sheet with the options added so far; [onDismiss] runs when it closes. */
    fun build(onDismiss: () -> Any?): BottomSheetDialog {
        val dialog = build(null)
        dialog.setOnDismissListener { onDismiss() }
        return dialog
    }

    /** The sheet with the options added so far, under [title] when one is given. */
    fun build(title: String?): BottomSheetDialog {
        val dialog = ThemedBottomSheetDialog(context, 0)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        if (title != null) {
            val header = TextView(context)
            header.text = title
            header.setPadding(padding, padding, padding, padding)
            list.addView(header)
        }
        for ((titleRes, iconRes, action) in options) {
            val row = TextView(context)
            row.setText(titleRes)
            row.gravity = Gravity.CENTER_VERTICAL
            row.compoundDrawablePadding = padding
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener {
                dialog.dismiss()
                action()
            }
            list.addView(row)
        }
        dialog.setContentView(list)
        return dialog
    }

    companion object {
        /** A row without an icon. */
        @JvmStatic
        fun addOption(builder: OptionsSheetBuilder, titleRes: Int, action: () -> Unit) {
            builder.addIconOption(titleRes, 0, action)
        }
    }
}
