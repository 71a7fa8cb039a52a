/*
 * Acts as a single Function0 whose behaviour is picked by an integer id, returning the target cast
 * to a host type, the result of invoking a nested function, or a newly built object. Chained ids
 * let one instance wrap another, so an owner lookup can resolve through several levels before it
 * yields a ViewModelStoreOwner.
 */
package app.belsarix

import android.graphics.Paint
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelStoreOwner
import app.comments.model.ZoomableImageView
import app.dispatch.CanvasRenderer
import app.story.media.StoryMediaViewHolder
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoScaleFragment
import com.torribex.live.presentation.fragments.content.post.resize_cover.ResizeFlipsCoverDialog
import com.torribex.live.presentation.fragments.content.post.resize_cover.ResizePostCoverDialog
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticFragment
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import com.torribex.live.presentation.fragments.tag.SearchByTagFragment
import com.torribex.live.presentation.views.videotrimmin.VideoTrimmerView

/**
 * Shared body of several view-model owner producers and lazy initializers, chosen by [id].
 * Owner producers either return the host itself or invoke another producer.
 */
class ProvidedValueLambda(
    private val id: Int,
    private val target: Any?,
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (id) {
            // Nested invocations cast their result to a nullable ViewModelStoreOwner, so a null
            // result passes through, while a non-owner result throws ClassCastException.
            0 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            1 -> return target as PostPhotoScaleFragment?
            2 -> return (target as ProvidedValueLambda).invoke() as ViewModelStoreOwner?
            3 -> return target as BeldeRelStatisticFragment?
            4 -> return (target as ProvidedValueLambda).invoke() as ViewModelStoreOwner?
            5 -> return (target as VideoTrimmerView).timelinePoints()

            6 -> return target as ResizeFlipsCoverDialog?
            7 -> return (target as ProvidedValueLambda).invoke() as ViewModelStoreOwner?
            8 -> return target as ResizePostCoverDialog?
            9 -> return (target as ProvidedValueLambda).invoke() as ViewModelStoreOwner?
            10 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            11 -> return target as SingleMediaStoryFragment?
            12 -> return (target as ProvidedValueLambda).invoke() as ViewModelStoreOwner?
            13 -> return target as SingleEvvoDorFragment?
            14 -> return (target as ProvidedValueLambda).invoke() as ViewModelStoreOwner?
            15 -> return Paint().apply {
                style = Paint.Style.STROKE
                strokeWidth = ((target as CanvasRenderer).view as ZoomableImageView)
                    .resources.displayMetrics.density * 0.5f
            }

            16 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            17 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            18 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            19 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            20 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            21 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            22 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            23 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            24 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            25 -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
            26 -> return target as SearchByTagFragment?
            27 -> return (target as ProvidedValueLambda).invoke() as ViewModelStoreOwner?
            28 -> return ImageView(((target as StoryMediaViewHolder).binding.root as CardView).context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            else -> return (target as Function0<*>).invoke() as ViewModelStoreOwner?
        }
    }
}
