/*
 * Inflates the share dialog layout, checks that each expected child view exists, and wraps the
 * root and a subset of those children in a DialogShareContentBinding. The object is itself a
 * function of (inflater, parent, attachToParent), so it can be passed wherever such a factory is
 * expected. Inflation always runs detached, and attaching is done by hand afterwards. Each lookup
 * then either returns its view or throws a NullPointerException naming the missing resource, so a
 * layout that lacks one of these IDs fails at inflation time.
 */
package ui.sharecontent

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torribex.live.R
import databinding.DialogShareContentBinding

object ShareDialogInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogShareContentBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogShareContentBinding {
        // Passing parent with false lets the root get layout params from parent without being
        // attached yet. findViewById on the result searches this root and all of its descendants.
        inflater.inflate(R.layout.dialog_share_content, parent, false).apply {

            // When attachToParent is true, parent must be non-null, or the !! throws before any
            // view is checked.
            if (attachToParent) {
                parent!!.addView(this)
            }

            // Views that must be present even though the binding does not hold them.
            findViewById<MaterialButton?>(R.id.done_button) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.done_button))
            )
            // Each error message uses getResourceName, so it carries the full name of the missing
            // ID in the form package:id/name.
            val dynamicContentSwitch = findViewById<MaterialButton?>(R.id.dynamic_content_switch) ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.dynamic_content_switch)))
            findViewById<MaterialDivider?>(R.id.dynamic_query_header) ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.dynamic_query_header)))
            val dynamicQueryInput = findViewById<TextInputEditText?>(R.id.dynamic_query_input) ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(
                R.id.dynamic_query_input)))
            val mainInput = findViewById<TextInputEditText?>(R.id.main_input) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.main_input))
            )
            // A Group, not a text view, is what fills the binding's mainTextView argument.
            val mainTextView = findViewById<Group?>(R.id.main_input_group) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.main_input_group))
            )
            val optionsList = findViewById<RecyclerView?>(R.id.options_list) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.options_list))
            )
            findViewById<TextInputLayout?>(R.id.pending_prompt) ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(
                R.id.pending_prompt)))
            findViewById<TextInputLayout?>(R.id.screen_title) ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(
                R.id.screen_title)))
            val topicTextView = findViewById<TextView?>(R.id.topic) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.topic))
            )
            findViewById<TextView?>(R.id.topic2) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.topic2))
            )
            // The arguments are positional and follow the binding constructor's order. The cast
            // throws ClassCastException if the layout's root is not a ConstraintLayout.
            return DialogShareContentBinding(
                this as ConstraintLayout,
                dynamicContentSwitch,
                dynamicQueryInput,
                mainInput,
                mainTextView,
                optionsList,
                topicTextView
            )
        }
    }
}
