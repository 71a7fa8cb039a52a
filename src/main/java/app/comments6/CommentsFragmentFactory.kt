/*
 * Acts as a zero-argument function that, depending on the index fixed at construction, either
 * builds a collaborator for the comments fragment or updates its progress indicator. Indexes 0 to
 * 2 each return a new object: an audio player tied to the fragment's lifecycle scope, a paging
 * adapter over the tab items, or a spacing decoration. Index 3 and every other value only change
 * the indicator's visibility and return Unit.
 */
package app.comments6

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.audio2.AudioRecordPlayer
import app.comments5.CommentHolderSet
import app.recycler.LinearSpacingDecoration
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment
import kotlin.jvm.internal.Lambda

class CommentsFragmentFactory(
    @JvmField val fragment: BaseCommentsFragment,
    @JvmField val index: Int
) : Lambda<Any>(0), () -> Any {
    override operator fun invoke(): Any {
        return when (index) {
            0 -> {
                val loadAudioRecordViewModel = fragment.getLoadAudioRecordViewModel()
                val scope = fragment.lifecycleScope
                val recordPlayer = AudioRecordPlayer(loadAudioRecordViewModel, scope)
                recordPlayer
            }

            1 -> {
                val holderSets = fragment.getTabItems()
                val adapter = CommentHolderSet(*holderSets)
                // The listener is a reference to the fragment's onLoadState, so every
                // CombinedLoadStates update from this adapter reaches the fragment.
                adapter.addLoadStateListener(CallbackDispatcher(1, fragment, BaseCommentsFragment::class.java, "onLoadState", "onLoadState(Landroidx/paging/CombinedLoadStates;)V", 0, 0))
                adapter
            }

            2 -> {
                val spacing = fragment.requireContext().resources.getDimensionPixelSize(2131165316)
                val firstItemSpacing = fragment.requireContext().resources.getDimensionPixelSize(2131165317)
                val lastItemSpacing = fragment.requireContext().resources.getDimensionPixelSize(2131165318)
                // The three sizes are read from dimension resources through requireContext, so
                // this branch throws if the fragment is not attached to a context.
                val decoration = LinearSpacingDecoration(spacing, firstItemSpacing, lastItemSpacing)
                decoration
            }

            3 -> {
                // The cast assumes adapterLazy holds a CommentHolderSet, and reading value creates
                // the adapter if it does not exist yet.
                val adapter = fragment.adapterLazy.value as CommentHolderSet
                // The indicator shows only while the list is empty, so itemCount 0 gives VISIBLE
                // and itemCount 4 gives GONE.
                fragment.getProgressIndicator().visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                val unit = Unit
                unit
            }

            else -> {
                // Index 4, any higher index and any negative index all hide the indicator
                // unconditionally.
                fragment.getProgressIndicator().visibility = View.GONE
                val unit = Unit
                unit
            }
        }
    }

}
