/*
 * Applies each emitted ContentScale to the scale fragment's preview image by rewriting its
 * ConstraintLayout dimension ratio, so the preview reshapes whenever the collected flow emits a
 * new scale.
 */
package app.belsarix

import androidx.constraintlayout.widget.ConstraintLayout
import com.torribex.live.databinding.FragmentPostPhotoScaleBinding
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoScaleFragment
import com.torribex.live.presentation.viewmodels.common.ContentScale
import kotlinx.coroutines.flow.FlowCollector

class ContentScaleRatioCollector(
    private val fragment: PostPhotoScaleFragment,
) : FlowCollector<ContentScale> {
    override suspend fun emit(value: ContentScale) {
        val it: ContentScale = value
        // The fragment's binding must be non-null when a value arrives; a value emitted after the
        // binding is cleared throws here.
        val binding = fragment.binding!! as FragmentPostPhotoScaleBinding
        with(binding.ivMediaPreview) {
            // Reassigning layoutParams, rather than only changing the existing object, makes the
            // view request a new layout pass with the updated ratio.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
                .apply { dimensionRatio = it.ratio }
        }
    }
}
