/*
 * A Runnable that calls showAtLocation on target's d only when d is not showing and its anchor is
 * attached to a window.
 */
package app.ui.tasks

import android.graphics.drawable.ColorDrawable
import com.aghajari.emojiview.view.AXEmojiPopupLayout

/** Case 14 of TaskDispatcher, moved out: shows the emoji popup layout's keyboard-watching popup. */
class PopupShowTask(val target: AXEmojiPopupLayout) : Runnable {
    override fun run() {
                with(target) {
                    with(d) {
                        if (!isShowing) {
                            // The anchor has no window token until it is attached, so a run before
                            // that does nothing.
                            if (anchorView.windowToken != null) {
                                // A colour of 0 is fully transparent.
                                setBackgroundDrawable(ColorDrawable(0))
                                showAtLocation(anchorView, 0, 0, 0)
                            }
                        }
                    }
                }
    }
}
