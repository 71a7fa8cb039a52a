package app.belsarix

import android.view.View
import app.live.ui.ContentTagView

/**
 * Casts a [View] to [ContentTagView].
 */
object ViewToBindingLambda : (View) -> ContentTagView {
    /**
     * Throws ClassCastException if the view is not a ContentTagView.
     */
    override fun invoke(view: View): ContentTagView = view as ContentTagView
}
