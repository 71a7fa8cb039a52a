/*
 * Returns a ContentScaleCompat's name through zoomimage's name extension.
 */
package scaleutils

import com.github.panpf.zoomimage.zoom.ContentScaleCompat
import com.github.panpf.zoomimage.zoom.name

object ScaleUtils {
    fun contentScaleName(contentScale: ContentScaleCompat): String = contentScale.name
}
