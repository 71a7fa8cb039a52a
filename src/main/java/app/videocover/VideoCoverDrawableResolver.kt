/*
 * Holds a context's three video-cover resources, each built by DrawableProvider on first access.
 */
package app.videocover

import android.content.Context

class VideoCoverDrawableResolver(val context: Context) {

    val overlayColor = lazy(DrawableProvider(this, 1))

    val activeBackground = lazy(DrawableProvider(this, 0))

    val inactiveBackground = lazy(DrawableProvider(this, 2))

}
