/*
 * Resumes the current story holder when the menu dialog closes, but only while dismissAllowed is
 * still true, which means no menu button handled the dismissal. If no holder is found, nothing
 * happens.
 */
package app.navigation5

import android.content.DialogInterface
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import kotlin.jvm.internal.Ref

class StoryDismissListener(
    private val dismissAllowed: Ref.BooleanRef,
    private val fragment: ReelsStoriesFragment
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        if (dismissAllowed.element) {

            val holder = with(ReelsStoriesFragment) { fragment.binding.pager.findStoryHolder() }

            holder?.resume()

        }
    }

}
