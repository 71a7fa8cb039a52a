package alignment

import android.view.Gravity

/**
 * Stand-in for the zoom-image library's alignments (not served; see app.comments.model.ZoomableImageView):
 * where a zoomable picture lies in its view, as a [Gravity] value.
 */
object Alignments {
    /** The cover crop's alignment: the picture centred in the view. */
    const val zoomableAlignment: Int = Gravity.CENTER
}
