/*
 * Adapts Glide's drawable RequestListener to three kinds of receiver, picked by kind. Kind 0 is a
 * callback that takes the drawable, or null on failure. Kind 1 is a no-argument failure callback.
 * Any other kind is a VideoPostViewHolder whose callbacks are told the load finished on both
 * success and failure. The second constructor fixes kind at 1 for a failure callback; the first
 * takes kind and target as given, so they must agree or the casts throw.
 */
package app.common.binding

import app.common.adapter.VideoPostViewHolder
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener as ImageLoadListener
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable

class GlideRequestDispatcher : ImageLoadListener<Drawable> {

    val kind: Int
    val target: Any

    constructor(index: Int, routeId: Any) {
        kind = index
        target = routeId
    }

    constructor(onFailed: () -> Unit) {
        kind = 1
        target = onFailed
    }

    @Suppress("UNCHECKED_CAST")
    override fun onLoadFailed(
        first: GlideException?,
        model: Any?,
        second: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            0 -> {
                (target as Function1<android.graphics.drawable.Drawable?, Unit>).invoke(null)
            }
            1 -> {
                (target as () -> Unit).invoke()
                // Returning true tells Glide the failure is handled, so the target's own failure
                // handling, such as showing an error drawable, is skipped. The other kinds return
                // false and let Glide carry on.
                return true
            }
            else -> {
                (target as VideoPostViewHolder).callbacks.onLoadFinished()
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResourceReady(first: Drawable, model: Any, second: Target<Drawable>?, third: DataSource, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                val drawable = first as android.graphics.drawable.Drawable?
                target as Function1<android.graphics.drawable.Drawable?, Unit>
                target.invoke(drawable)
            }
            1 -> { /* handled in onLoadFailed */ }
            else -> {
                val drawable = first as android.graphics.drawable.Drawable?
                target as VideoPostViewHolder
                target.callbacks.onLoadFinished()
            }
        }
        return false
    }
}
