/*
 * Casts a View to ContentTagView, throwing ClassCastException for any other view type.
 */
package app.postvideo

import android.view.View
import app.live.ui.ContentTagView

private object ViewCastFunction : (View) -> ContentTagView {
    override operator fun invoke(p1: View): ContentTagView = p1 as ContentTagView
}
