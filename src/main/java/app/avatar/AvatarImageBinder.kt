package app.avatar

import android.view.View
import app.common.binding.loadAvatar
import app.story.StoryItemBinder

/**
 * Shows or hides the sender's avatar on another user's message row (moved here from
 * AppUtilsRest.bindImage).
 */
object AvatarImageBinder {

        @kotlin.jvm.JvmStatic
        public fun bindImage(
            holder: StoryItemBinder,
            url: kotlin.String?,
            isLive: kotlin.Boolean
        ) {
            if (isLive) {
                holder.getAvatar().loadAvatar(url)
                holder.getAvatar().setVisibility(View.VISIBLE)
                return
            }
            // The drawable is cleared so no earlier image stays on a reused holder. INVISIBLE
            // still keeps the view's layout space.
            holder.getAvatar().setImageDrawable(null)
            holder.getAvatar().setVisibility(View.INVISIBLE)
        }
}
