/*
 * Applies a numeric value from an editor control: mode 0 sets the story text view's size through
 * computeTextSize, and any other mode sets the edit text alpha.
 */
package app.story

import com.torribex.live.databinding.FragmentStoryVideoEditorBinding
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment

class StoryTextSizeListener(private val fragment: StoryVideoEditorFragment, private val mode: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                // p1 must be a Number, and toInt() truncates fractions, so 14.7 gives 14.
                // binding!! throws when the binding is null.
                val size = (p1 as Number).toInt()
                (fragment.binding!! as FragmentStoryVideoEditorBinding).storyTextView.textSize =
                    StoryVideoEditorFragment.computeTextSize(size).toFloat()
            }

            else -> {
                fragment.setEditTextAlpha((p1 as Number).toInt())
            }
        }
    }
}
