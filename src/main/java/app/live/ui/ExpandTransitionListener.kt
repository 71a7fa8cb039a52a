/*
 * Adjusts a SimpleEpandableTextView around a transition. With isExpanding true, the start disables
 * the movement method and scrolls to the top, and the end sets collapsedMaxLines and refills the
 * text and tag visibility from the listener's post. With false, the start lifts maxLines and the
 * end re-enables the movement method.
 */
package app.live.ui

import android.view.View
import app.common.adapter.FeedPost
import app.common.adapter.VideoPostViewHolder
import app.data.dao.FlipRemoteKeyDao
import com.torribex.live.presentation.views.SimpleEpandableTextView
import androidx.transition.Transition

class ExpandTransitionListener(
    private val isExpanding: Boolean,
    private val desc: SimpleEpandableTextView
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        if (!isExpanding) {
            desc.maxLines = Integer.MAX_VALUE
        } else {
            desc.movementMethod.enabled = false
            desc.scrollTo(0, 0)
        }
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {

    }

    override fun onTransitionResume(transition: Transition) {

    }

    override fun onTransitionEnd(transition: Transition) {
        if (isExpanding) {
            desc.maxLines = desc.collapsedMaxLines
        } else desc.movementMethod.enabled = true

        desc.listener?.let {
            // Any non-null listener must be a FlipRemoteKeyDao or this cast throws. The post,
            // textView and holder casts run only when isExpanding.
            val postListener = it as FlipRemoteKeyDao
            if (isExpanding) {
                val post = postListener.post as FeedPost
                val text = post.text
                (postListener.textView as SimpleEpandableTextView).setText(text)
                val holder = postListener.holder as VideoPostViewHolder
                val tagsView = holder.tagsView
                tagsView.visibility = if (post.tags.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
