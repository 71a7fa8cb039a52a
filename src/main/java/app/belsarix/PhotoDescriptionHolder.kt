package app.belsarix

import android.view.View

/**
 * The drag shadow of a tag being moved over the photo: the tag view itself.
 */
class PhotoDescriptionHolder(view: View) : View.DragShadowBuilder(view)
