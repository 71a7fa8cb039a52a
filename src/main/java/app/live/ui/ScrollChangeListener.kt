/*
 * Marks the SimpleEpandableTextView as ellipsized on every scroll change in its view tree and
 * never clears the flag.
 */
package app.live.ui

import android.view.ViewTreeObserver
import com.torribex.live.presentation.views.SimpleEpandableTextView

class ScrollChangeListener(
   private val textView: SimpleEpandableTextView
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        textView.ellipsized = true
    }
}
