/*
 * Reacts to focus changes on one view. kind picks the branch, and target is cast to the type that
 * branch expects, so a mismatched target throws ClassCastException. Depending on the branch, it
 * forwards the focus state to the target, adjusts keyboard or window soft-input behaviour, or
 * resets search state when focus leaves.
 */
package app.listeners

import R4.d_2
import R4.i
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.binding.ReelsStoriesBinding
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import com.torribex.live.presentation.fragments.share_content.share_content.BaseShareContentFragment
import com.torribex.live.presentation.views.InputTagsView

class FocusChangeDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            // Runs c.t(c.u()) on every focus change, whether focus was gained or lost.
            0 -> { val c = target as d_2;                             c.t(c.u()) }
            // Stores the new focus state in h.l before calling q; losing focus also calls t(false)
            // and clears m.
            1 -> { val h = target as i;                               h.l = hasFocus; h.q(); if (!hasFocus) { h.t(false); h.m = false } }
            // Hide the keyboard once none of the fields holds the focus.
            3 -> { val refs = target as Array<EditText>; for (ref in refs) { if (ref.hasFocus()) return }; val imm = G.b_2.b(v.context, InputMethodManager::class.java); imm?.hideSoftInputFromWindow(v.windowToken, 0) }
            // While focused, pauses the story holder found in storiesPager and shows the focused
            // container and indicator; losing focus resumes it and swaps the views back. A null
            // holder skips only the pause or resume.
            4 -> { val f = target as ReelsStoriesFragment; val b = f.binding as ReelsStoriesBinding; val h = ReelsStoriesFragment.findStoryHolder(b.storiesPager); if (h != null) { if (hasFocus) h.pause() else h.resume() }; b.focusedContainer.visibility = if (hasFocus) View.VISIBLE else View.GONE; b.focusedIndicator.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE; b.unfocusedView.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE }
            // Picks one of two soft-input modes for x0()'s window depending on focus; a null
            // window is skipped.
            6 -> { val f = target as BaseShareContentFragment;        f.x0().getWindow()?.setSoftInputMode(if (hasFocus) 0x30 else 0x10) }
            // Kind 7 and every unlisted kind, including 2 and 5, act only when focus is lost;
            // unlisted kinds cast target to BasePublicationContentDescriptionFragment.
            7 -> { val f = target as AuthorizedBaseCommentsFragment;  if (!hasFocus) { f.clearSearchState() } }
            else -> { val f = target as BasePublicationContentDescriptionFragment; if (!hasFocus) { f.resetSearch() } }
        }
    }
}
