/*
 * Reacts to a view's layout changes with behaviour chosen by the kind code, casting target to the
 * type that branch needs. Kinds 0 and 1 run on every layout pass: 0 keeps an anchor's overlay
 * bounds and anchor in step with the visible anchor view, and 1 records the view's screen x and
 * visible display frame on a PopupDrawable. Every other kind unregisters itself on its first call,
 * so it acts once after the first layout. It then sets a description's maximum expanded height,
 * disables clipping, fits trimmer frames, or re-lays out tag views inside a photo or video tag
 * container.
 */
package app.ui.layout

import anchoring.AnchorHolder
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.children
import app.common.adapter.VideoPostViewHolder
import app.common.binding.disableClipRecursively
import app.belsarix.ViewToBindingLambda
import app.live.ui.ContentTagView
import app.postvideo.ViewCastFunction
import app.ui.binding.AddFriendsBinding
import app.ui.binding.PostPhotoAddFriendsBinding
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoAddFriendsFragment
import com.torribex.live.presentation.fragments.content.post.video.PostVideoAddFriendsFragment
import com.torribex.live.presentation.viewmodels.common.ContentTag
import com.torribex.live.presentation.views.LiveInputTextView
import com.torribex.live.presentation.views.videotrimmin.VideoTrimmerView
import ui.popup.PopupDrawable

class LayoutChangeListener(val kind: Int, val target: Any) : View.OnLayoutChangeListener {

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
        val target = target
        when (kind) {
            0 -> {
                val b = target as AnchorHolder
                val anchor = b.anchor
                // An invisible anchor or a null overlay leaves the overlay untouched.
                if (anchor.visibility == View.VISIBLE) {
                    val overlay = b.overlay
                    if (overlay != null) {
                        val rect = Rect()
                        // The drawing rect is in the anchor's own coordinates, offset by its
                        // scroll.
                        anchor.getDrawingRect(rect)
                        overlay.setBounds(rect)
                        overlay.updateAnchor(anchor, null)
                    }
                }
            }
            1 -> {
                val b = target as PopupDrawable
                val loc = IntArray(2)
                view.getLocationOnScreen(loc)
                val left = loc[0]
                b.locationOnScreenX = left
                // Fills the drawable's existing displayFrame rect in place instead of allocating a
                // new one.
                view.getWindowVisibleDisplayFrame(b.displayFrame)
            }
            2 -> {
                view.removeOnLayoutChangeListener(this)
                val holder = target as VideoPostViewHolder
                // The cap is half the measured height, e.g. 800 px caps expansion at 400 px;
                // integer division drops any odd pixel.
                holder.descriptionView.setMaxExpandedHeight(view.getHeight() / 2)
            }
            3 -> {
                view.removeOnLayoutChangeListener(this)
                disableClipRecursively((target as LiveInputTextView).binding.inputContainer)
            }
            4 -> {
                view.removeOnLayoutChangeListener(this)
                val fragment = target as PostPhotoAddFriendsFragment
                val container = (fragment.binding as PostPhotoAddFriendsBinding).tagsContainer
                // Each child is treated as a ContentTagView whose tag holds its ContentTag
                // coordinates.
                val iterator: Iterator<View> = container.children.iterator()
                while (iterator.hasNext()) {
                    val childView = iterator.next()
                    val binding = ViewToBindingLambda.invoke(childView)
                    val tag = binding as ContentTagView
                    val layoutParams = tag.layoutParams as RelativeLayout.LayoutParams
                    val tagInfo = tag.tag as ContentTag
                    // Params are rebuilt from the stored x and y. Only size and margins are copied
                    // into the tag's existing RelativeLayout params, which keeps any other rules
                    // it has.
                    val scaled = fragment.createTagLayoutParams(tag, tagInfo.x, (tag.tag as ContentTag).y)
                    layoutParams.height = scaled.height
                    layoutParams.width = scaled.width
                    layoutParams.setMargins(scaled.leftMargin, scaled.topMargin, scaled.rightMargin, scaled.bottomMargin)
                    // Reassigning layoutParams makes the view pick up the edited values and lay
                    // out again.
                    tag.layoutParams = layoutParams
                }
            }
            5 -> {
                view.removeOnLayoutChangeListener(this)
                (target as VideoTrimmerView).fitFramesBetweenThumbs()
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                val fragment = target as PostVideoAddFriendsFragment
                val container = (fragment.binding as AddFriendsBinding).tagsContainer
                // Same as kind 4 but for the video fragment's container, mapping children with
                // ViewCastFunction and sizing them through buildTagLayoutParams.
                val iterator: Iterator<View> = container.children.iterator()
                while (iterator.hasNext()) {
                    val childView = iterator.next()
                    val binding = ViewCastFunction.invoke(childView)
                    val tag = binding as ContentTagView
                    val layoutParams = tag.layoutParams as RelativeLayout.LayoutParams
                    val tagInfo = tag.tag as ContentTag
                    val scaled = fragment.buildTagLayoutParams(tag, tagInfo.x, (tag.tag as ContentTag).y)
                    layoutParams.height = scaled.height
                    layoutParams.width = scaled.width
                    layoutParams.setMargins(scaled.leftMargin, scaled.topMargin, scaled.rightMargin, scaled.bottomMargin)
                    tag.layoutParams = layoutParams
                }
            }
        }
    }
}
