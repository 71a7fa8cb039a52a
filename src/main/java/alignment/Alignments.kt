package alignment

import com.github.panpf.zoomimage.zoom.AlignmentCompat

/** Where a zoomable picture lies in its view, in the zoom-image library's alignments. */
object Alignments {
    /** The cover crop's alignment: the picture centred in the view. */
    val zoomableAlignment: AlignmentCompat = AlignmentCompat.Center
}
