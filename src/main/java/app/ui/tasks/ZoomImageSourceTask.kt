package app.ui.tasks

import android.graphics.BitmapFactory
import android.net.Uri
import com.bumptech.glide.request.SingleRequest
import com.github.panpf.zoomimage.util.IntSizeCompat
import com.torribex.live.R
import app.comments.model.ZoomableImageView
import java.io.File

/**
 * TaskDispatcher's kind 15 for the zoom view, posted when it is attached with an image or gets one
 * while attached: reads the model of the view's finished Glide request (a file path, file or content uri) and gives the zoom
 * engine the image's original size, so that what the view shows maps onto the image's own pixels.
 * Each early return leaves the engine's sizes as they are.
 */
class ZoomImageSourceTask(private val view: ZoomableImageView) : Runnable {
    override fun run() {
        with(view) {
            if (!isAttachedToWindow) return
            val request = getTag(R.id.glide_custom_view_target_tag) as? SingleRequest<*> ?: return
            if (!request.isComplete) return
            // Read the request's model by reflection.
            val model = try {
                SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }.get(request)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            when {
                model is File -> BitmapFactory.decodeFile(model.path, options)
                model is Uri && model.scheme == "content" ->
                    (try { context.contentResolver.openInputStream(model) } catch (e: Exception) { e.printStackTrace(); null })
                        ?.use { BitmapFactory.decodeStream(it, null, options) }
                model is String && model.startsWith("content://") ->
                    (try { context.contentResolver.openInputStream(Uri.parse(model)) } catch (e: Exception) { e.printStackTrace(); null })
                        ?.use { BitmapFactory.decodeStream(it, null, options) }
                model is String -> BitmapFactory.decodeFile(model, options)
                else -> return
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) return
            zoomable.contentOriginSize.value = IntSizeCompat(options.outWidth, options.outHeight)
            reset()
        }
    }
}
