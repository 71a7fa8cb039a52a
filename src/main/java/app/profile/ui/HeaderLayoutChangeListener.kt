/*
 * Sizes the profile header's RecyclerView item once its layout is known. It waits for one layout
 * pass, then sets the root height to 80% of the window's decor view height while loading, or to
 * WRAP_CONTENT otherwise. HeaderStateCollector attaches it when the header has not been laid out
 * yet.
 */
package app.profile.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.R
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment
import databinding.ItemProfileHeaderBinding

class HeaderLayoutChangeListener(
    private val headerBinding: ItemProfileHeaderBinding,
    private val fragment: ProfileFragment,
    private val isLoading: Boolean
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first, so the sizing runs on the first layout change only.
        view.removeOnLayoutChangeListener(this)

        fun getScreenHeight(): Int = fragment.requireActivity().window.decorView.height

        fun getHeight(): Int {
            return headerBinding.headerTop.height + headerBinding.headerBottom.height +
                    fragment.resources.getDimensionPixelSize(R.dimen.profile_header_offset)
        }

        headerBinding.root.layoutParams = (headerBinding.root.layoutParams as RecyclerView.LayoutParams).apply {
            val screenHeight = (getScreenHeight() * LOADING_HEADER_HEIGHT_FACTOR).toInt()
            val approximateHeight = getHeight()
            // For example, a decor height of 2000 gives 1600. If the parts sum to 1300 while
            // loading, the height becomes 1600. If they sum to 1700, the content is taller and
            // WRAP_CONTENT is used.
            height = if (isLoading.not() || screenHeight < approximateHeight)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else screenHeight
        }
    }

    companion object {

        private const val LOADING_HEADER_HEIGHT_FACTOR: Float = 0.8f
    }
}
