/*
 * Inflates the chat typing-indicator layout and wraps it in an ItemChatUserTypingBinding, so
 * callers get the three dot views without looking them up again. It checks the container and dot
 * views by ID, in order. If all are present it returns the binding. If one is missing it throws
 * with that view's resource name.
 */
package app.direct

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.torribex.live.R
import databinding.ItemChatUserTypingBinding

object ChatUserTypingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemChatUserTypingBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): ItemChatUserTypingBinding {
        // The view is inflated with attach false and added by hand afterwards, so when
        // attachToRoot is true it is already in parent before the child checks run and stays there
        // if one of them throws.
        val binding =
            inflater.inflate(R.layout.layout_chat_typing_item, parent, false)
        if (attachToRoot) parent.addView(binding)

        // Required child views are looked up in order; the first missing one is reported.
        var missingId = R.id.container
        val container: FrameLayout? = ViewBindings.findChildViewById(binding, R.id.container)
        if (container != null) {
            missingId = R.id.dotLeft
            val dotLeft: View? = ViewBindings.findChildViewById(binding, R.id.dotLeft)
            if (dotLeft != null) {
                missingId = R.id.dotCenter
                val dotCenter: View? = ViewBindings.findChildViewById(binding, R.id.dotCenter)
                if (dotCenter != null) {
                    missingId = R.id.dotRight
                    val dotRight: View? = ViewBindings.findChildViewById(binding, R.id.dotRight)
                    if (dotRight != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        return ItemChatUserTypingBinding(binding as ConstraintLayout, dotLeft, dotCenter, dotRight)
                    }
                }
            }
        }
        // missingId still holds the ID set just before the lookup that returned null, so the
        // message names the first absent view rather than the last one checked.
        val resourceName = binding.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
