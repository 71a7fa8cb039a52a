package rectutils

import com.github.panpf.zoomimage.util.IntRectCompat
import com.github.panpf.zoomimage.util.RectCompat
import com.github.panpf.zoomimage.util.round
import com.github.panpf.zoomimage.zoom.AlignmentCompat
import com.github.panpf.zoomimage.zoom.name

object RectUtils {
    /** The rect with its edges rounded to whole pixels. */
    fun toIntRect(rect: RectCompat): IntRectCompat = rect.round()

    fun alignmentName(alignment: AlignmentCompat): String = alignment.name
}
