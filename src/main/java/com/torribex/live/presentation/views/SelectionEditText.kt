/*
 * An edit text that, on each cursor or selection change, activates or deactivates a secondary
 * view. It reads the spans around the selection from the fragment that owns the selection
 * listener. ignoreNextSelection lets a caller skip exactly one change.
 */
package com.torribex.live.presentation.views

import android.content.Context
import android.util.AttributeSet
import callbacks.FragmentHolder
import com.google.android.material.textfield.TextInputEditText
import com.torribex.live.R
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import viewsupport.SelectionListener

class SelectionEditText @JvmOverloads
constructor(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs, R.attr.editTextStyle) {

    // Cleared by the first selection change that sees it, so it covers only one change.
    var ignoreNextSelection = false

    var selectionListener: SelectionListener? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (ignoreNextSelection) {
            ignoreNextSelection = false
            return
        }
        selectionListener?.run {
            // The listener must also be a FragmentHolder whose owner is a
            // BasePublicationContentDescriptionFragment, otherwise the casts throw.
            val holder = (this as FragmentHolder).owner as BasePublicationContentDescriptionFragment<*, *>
            val selectionDiff = selEnd - selStart
            // With a bare cursor, the view is active only when a span lies at the cursor position.
            if (selectionDiff == 0) {
                val spans = holder.getSpansInRange(selStart, selEnd)
                holder.getSecondaryTextView().isActivated = spans.isNotEmpty()
            } else {
                val spansInRange = holder.getSpansInRange(0, holder.getEditText().length())
                val spans = holder.getSpansInRange(selStart, selEnd)
                // For a selection, fewer than 7 spans in the whole text or a span inside the
                // selection allows activation, but only up to 50 selected characters; for example
                // 8 spans, a 10-character selection and no span in it gives false.
                holder.getSecondaryTextView().isActivated = (spansInRange.size < 7 || spans.isNotEmpty()) && selectionDiff <= 50
            }
        }
    }
}
