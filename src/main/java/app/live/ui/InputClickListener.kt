/*
 * Handles a click by num. 0 calls mediaClickActionListener, 1 calls onFocusAction, 2 clears answer
 * mode and calls onAnswerCloseClickListener, 3 calls popupLayout.e(), and any other value clears
 * attached media and calls closeMediaActionListener. Null callbacks are skipped.
 */
package app.live.ui

import android.view.View
import com.torribex.live.presentation.views.LiveInputTextView

class InputClickListener(
    private val inputView: LiveInputTextView,
    private val num: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (num) {
            0 -> inputView.mediaClickActionListener?.invoke()
            1 -> inputView.onFocusAction.invoke()
            2 -> {
                inputView.answerToPersonMode.value = AnswerMode.Inactive
                inputView.onAnswerCloseClickListener?.invoke()
            }
            3 -> inputView.popupLayout?.e()
            else -> {
                inputView.attachMediaMode.value = FlipsEvent.Inactive
                inputView.closeMediaActionListener?.invoke()
            }
        }
    }
}
