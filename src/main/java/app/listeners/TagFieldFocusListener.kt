package app.listeners

import android.view.View
import com.torribex.live.presentation.views.InputTagsView

/** Case 5 of FocusChangeDispatcher, moved out: the tags field. */
class TagFieldFocusListener(val target: InputTagsView) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
            // This v shadows the focused view parameter. Focusing a field whose text is null or
            // is blank seeds it with "#".
            val v = target;                   if (hasFocus) { val t = v.text; if (t == null || t.isBlank()) v.setText("#") }
    }
}
