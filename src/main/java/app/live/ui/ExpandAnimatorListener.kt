/*
 * Finishes an ExpandableTextView height animation. Type 0 leaves the view collapsed: it restores
 * collapsedLines and the original text and queues a PreDrawTask. Any other type leaves it expanded
 * by clearing the min and max height. Both paths then return the height to wrap_content and clear
 * animating.
 */
package app.live.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torribex.live.presentation.views.ExpandableTextView
import androidx.core.view.OneShotPreDrawListener as PreDrawHook
import ui.widget.PreDrawTask

class ExpandAnimatorListener(
    private val textView: ExpandableTextView,
   private val type: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {

                textView.maxLines = textView.collapsedLines
                textView.setText(textView.originalText, textView.bufferType)
                textView.invalidate()

                // Runs the task once, just before the next draw, after the text reset above has
                // been laid out.
                PreDrawHook.add(
                    textView,
                    PreDrawTask(
                        textView,
                        textView
                    )
                )
                val layoutParams = textView.layoutParams
                // -2 is WRAP_CONTENT; reassigning layoutParams makes the view request a new
                // layout.
                layoutParams.height = -2
                textView.layoutParams = layoutParams
                textView.expanded = false
                textView.animating = false
            }
            else -> {

                textView.maxHeight = Integer.MAX_VALUE
                textView.minHeight = 0
                val layoutParams = textView.layoutParams
                layoutParams.height = -2
                textView.layoutParams = layoutParams
                textView.expanded = true
                textView.animating = false
            }

        }
    }
}
