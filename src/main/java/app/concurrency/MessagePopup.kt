package app.concurrency

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A short message shown over a view for [durationMs] (CommentBindHelper.create): it goes away by
 * itself, or with its owner.
 */
class MessagePopup(
    context: Context,
    private val owner: LifecycleOwner,
    text: CharSequence,
    private val durationMs: Long
) {
    private val popup = PopupWindow(
        TextView(context).apply { this.text = text },
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /** As [showAt], over the fragment's view when it has one (FeedToastSuspend). */
    fun show(anchor: View?, x: Int, y: Int) {
        if (anchor != null) showAt(anchor, x, y)
    }

    fun showAt(anchor: View, x: Int, y: Int) {
        popup.showAtLocation(anchor, Gravity.TOP or Gravity.CENTER_HORIZONTAL, x, y)
        owner.lifecycleScope.launch {
            try {
                delay(durationMs)
            } finally {
                popup.dismiss()
            }
        }
    }
}
