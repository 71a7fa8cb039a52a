package app.common.ext

import android.widget.Button
import android.widget.FrameLayout
import app.stories3.EvvoDorViewHolder
import com.torribex.live.domain.models.OneMediaStory

/**
 * Lays the shown media's links and person tags over a story page, before its next draw: one
 * button each, placed by its fractions of the page (EvvoDorViewHolder.layoutButton). A link opens
 * the link, a tag its person's profile. The buttons of the media shown before are removed first.
 */
class FrameRunnable(
    val layout: FrameLayout,
    val holder: EvvoDorViewHolder,
    val story: OneMediaStory
) : Runnable {
    override fun run() {
        for (i in layout.childCount - 1 downTo 0) {
            if (layout.getChildAt(i).getTag() == TAG) layout.removeViewAt(i)
        }
        val width = layout.width
        val height = layout.height
        for (link in story.media.links) {
            addButton(width, height, link.w, link.h, link.x, link.y, link.z, link.angle)
                .setOnClickListener { holder.listener.openLink(link) }
        }
        for (tag in story.media.humanTags) {
            addButton(width, height, tag.w, tag.h, tag.x, tag.y, tag.z, tag.angle)
                .setOnClickListener { holder.listener.openProfile(tag.uuid) }
        }
    }

    private fun addButton(width: Int, height: Int, w: Float, h: Float, x: Float, y: Float, z: Float, angle: Float): Button {
        val button = Button(layout.context)
        button.setTag(TAG)
        button.background = null
        EvvoDorViewHolder.layoutButton(button, width, height, w, h, x, y, z, angle)
        layout.addView(button)
        return button
    }

    private companion object {
        const val TAG = "story_link"
    }
}
