package popup

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** Builds a dismissable popup around one content view; it shows below the view given as anchor. */
class PopupFactory(private val content: View) {

    fun build(): Popup = Popup(content)

    class Popup(content: View) {
        private val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        fun setAnchorView(anchor: View) {
            if (window.isShowing) window.dismiss()
            window.showAsDropDown(anchor)
        }

        fun dismiss() = window.dismiss()
    }
}
