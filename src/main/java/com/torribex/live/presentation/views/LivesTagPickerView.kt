/*
 * Shows the live hashtag picker: a button row above a vertical list of tags, placed inside this
 * frame. The picker's layout is inflated separately, its required views are found, and its root is
 * then added as this view's only child. The caller supplies the list's adapter through setAdapter,
 * and the button hides the picker through hidePicker.
 */
package com.torribex.live.presentation.views

import androidx.viewbinding.ViewBindings
import android.view.View

import app.ui.items.CompositeSourceB
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.R
import tagpickerbinding.ButtonBinding
import app.common.binding.setOnClickAction
import app.common.binding.hide

class LivesTagPickerView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    // Looks up the picker's child views; a missing one is reported by its resource name.
    private val binding: ButtonBinding = run {
        // Inflating with no parent means the root's layout_ attributes from the XML are not
        // applied; the root is added to this frame in init with default frame params.
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_hashtag_picker, null, false)
        val root = view as LinearLayout
        var missingId = R.id.hide_picker_button
        val actionButton = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton?
        if (actionButton != null) {
            missingId = R.id.label_divider
            // The divider is only checked for presence and is not kept in the binding.
            if ((ViewBindings.findChildViewById<View>(view, missingId) as MaterialDivider?) != null) {
                missingId = R.id.recycler_tags
                val recyclerView = ViewBindings.findChildViewById<View>(view, missingId) as RecyclerView?
                if (recyclerView != null) {
                    // This is reached only when the button, divider and list are all present;
                    // otherwise the exception below names the first missing ID.
                    return@run ButtonBinding(root, actionButton, recyclerView)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    init {
        addView(binding.root)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // With no item animator, list changes appear at once without add, remove or change
            // animations.
            itemAnimator = null
        }

        // The bound method reference calls hidePicker on this view whenever the button is clicked.
        binding.actionButton.setOnClickAction(this::hidePicker)
    }

    fun hidePicker() {
        hide()
    }

    fun setAdapter(adapter: CompositeSourceB) {
        binding.recyclerView.adapter = adapter
    }
}
