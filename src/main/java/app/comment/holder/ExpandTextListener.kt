/*
 * Toggles a post caption between collapsed and fully expanded on each click. It rebuilds the
 * caption spans through the holder every time and tracks an event only when expanding.
 */
package app.comment.holder

import android.text.SpannableString
import android.view.View
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.domain.models.events.EventType
import com.torribex.live.presentation.views.EllipsizedTextView

class ExpandTextListener(
  private val owner: FeedItemViewHolder,
   private val postUuid: String,
  private val login: String,
  private val descriptionText: String,
    private val links: List<PostLink>,
   private val textView: EllipsizedTextView,
  private val collapsedLines: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val captionText: SpannableString = owner.buildCaption(
            postUuid,
            login, descriptionText, links
        )

        when {
            // Any finite maxLines counts as collapsed, so this click expands the caption and logs
            // the expansion.
            textView.maxLines < Int.MAX_VALUE -> {
                owner.eventsHandler.trackEvent(EventType.POST_TEXT_EXPAND,postUuid)
                textView.maxLines = Int.MAX_VALUE
            }
            else -> {
                // Collapses back to the limit stored on the view itself.
                textView.maxLines = textView.collapsedMaxLines
            }
        }

        // Re-ellipsizes the text after maxLines changes, always using the constructor's
        // collapsedLines count.
        textView.text = textView.buildEllipsizedText(captionText, collapsedLines)
    }

}
