/*
 * Applies a header loading flag to the profile screen. It resizes the header item, shows either
 * the loading placeholder or the real header content, and switches the background colours. Sizing
 * needs measured heights, so it runs at once when headerTop is laid out and has no pending layout.
 * Otherwise it is deferred to a one-shot HeaderLayoutChangeListener that carries the same flag.
 */
package app.profile.ui

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.R
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment

class HeaderStateCollector(
    private val fragment: ProfileFragment
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isLoading: Boolean) {
        fragment.headerViewHolder.binding.apply {
            fun getScreenHeight(): Int = fragment.requireActivity().window.decorView.height
            fun getApproximateHeight(): Int {
                return headerTop.height + headerBottom.height +
                        fragment.resources.getDimensionPixelSize(R.dimen.profile_header_offset)
            }
            fun updateProgressBarLayout() {
                root.layoutParams = (root.layoutParams as RecyclerView.LayoutParams).apply {
                    // Truncated to Int, so a 1999 px decor view gives 1599 px. While loading, this
                    // height is used unless the measured header parts plus the offset exceed it.
                    val screenHeight = (getScreenHeight() * LOADING_HEADER_HEIGHT_FACTOR).toInt()
                    val approximateHeight = getApproximateHeight()
                    height = if (isLoading.not() || screenHeight < approximateHeight)
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else screenHeight
                }
            }

            // Before layout the heights read as zero, so measuring now would always pick the
            // screen-based height.
            if (headerTop.isLaidOut && headerTop.isLayoutRequested.not()) {
                updateProgressBarLayout()
            } else {
                headerTop.addOnLayoutChangeListener(HeaderLayoutChangeListener(this, fragment, isLoading))
            }
        }

        fragment.headerViewHolder.binding.apply {
            headerLoading.root.isVisible = isLoading
        }
        fragment.binding.apply {
            contentContainer.setBackgroundResource(
                if (isLoading) R.color.profile_header_loading
                else R.color.profile_header_loaded
            )
            fragment.headerViewHolder.binding.apply {
                // Hidden while loading, so only the headerLoading placeholder shows.
                headerContent.isVisible = isLoading.not()
            }
            refreshLayout.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    if (isLoading) R.color.profile_header_loading_text
                    else R.color.profile_header_loaded
                )
            )
        }
    }

    companion object {

        private const val LOADING_HEADER_HEIGHT_FACTOR: Float = 0.8f
    }
}
