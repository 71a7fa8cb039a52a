/*
 * Runs on every window focus change. If focus returns while isSending is true, it calls
 * popupLayout.e(); it then sets isSending from popupLayout.d(), or false when there is no popup
 * layout.
 */
package app.live.ui

import android.view.ViewTreeObserver
import com.torribex.live.presentation.views.LiveInputTextView

class EmojiWindowFocusListener(
    private val inputView: LiveInputTextView
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && inputView.isSending) inputView.popupLayout?.e()
        inputView.isSending = inputView.popupLayout?.d() ?: false
    }
}
