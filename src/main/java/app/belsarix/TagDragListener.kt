/*
 * Moves a dragged tag view on drop and records its new position as fractions of the fragment's
 * layout size. Kind 0 serves PostPhotoAddFriendsFragment with a LinearLayout item and scaledState
 * tags. Other kinds serve PostVideoAddFriendsFragment with a TagProfileView and descriptionState
 * tags. The dragged view must arrive as the event's local state and carry a ContentTag as its tag,
 * because both are cast without checks.
 */
package app.belsarix

import android.view.DragEvent
import android.view.View
import android.widget.LinearLayout
import com.torribex.live.presentation.fragments.base.BaseDialogFragment
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoAddFriendsFragment
import com.torribex.live.presentation.fragments.content.post.video.PostVideoAddFriendsFragment
import com.torribex.live.presentation.viewmodels.common.ContentTag
import com.torribex.live.presentation.views.TagProfileView
import common.makeVisible
import lanbenia.TagUuidMatcher

class TagDragListener(
    val fragment: BaseDialogFragment,
    val kind: Int,
) : View.OnDragListener {
    override fun onDrag(view: View, event: DragEvent): Boolean {
        return when (kind) {
            0 -> {
                val photoFragment = fragment as PostPhotoAddFriendsFragment
                val item = event.localState as LinearLayout
                // Actions are DragEvent constants: 1 started, 2 location, 3 drop, 4 ended, 5
                // entered, 6 exited. Returning true for 1 is what keeps this view receiving the
                // later events of the drag.
                val action = event.action
                val handled = action == 3
                if (handled) {
                    // Dropped: place the tag inside the layout and store its relative position
                    val xPercent: Float =
                        event.x / photoFragment.binding!!.layout.width
                    // Subtracting half the item height makes yPercent refer to the item's top
                    // edge, while xPercent keeps the raw drop x. item.height / 2 is integer
                    // division.
                    val yPercent: Float =
                        (event.y - item.height / 2) / photoFragment.binding!!.layout.height

                    // xPercent times the width gives back event.x, so xPos centres the item on the
                    // drop point. Example: a 1000x800 layout, a 200x100 item and a drop at (950,
                    // 790) give xPercent 0.95, yPercent 0.925, xPos 850 and yPos 740.
                    var xPos: Float =
                        xPercent * photoFragment.binding!!.layout.width - item.width / 2
                    var yPos: Float =
                        yPercent * photoFragment.binding!!.layout.height
                    if (xPos < 0f) xPos = 0f
                    if (yPos < 0f) yPos = 0f
                    // Continuing the example, xMax is 800 and yMax is 700, so the item lands at
                    // (800, 700), but the stored fractions stay 0.95 and 0.925. An item larger
                    // than the layout gives a negative bound, and the item is placed at that
                    // negative offset.
                    val xMax: Int = photoFragment.binding!!.layout.width - item.width
                    val yMax: Int = photoFragment.binding!!.layout.height - item.height
                    val xAfterGravity: Float = if (xPos > xMax) xMax.toFloat() else xPos
                    val yAfterGravity: Float = if (yPos > yMax) yMax.toFloat() else yPos
                    item.x = xAfterGravity
                    item.y = yAfterGravity

                    val tag: ContentTag = item.tag as ContentTag
                    // Entries the matcher accepts for this tag are removed before the updated copy
                    // is added, so the list holds the new position instead of the old one. The !!
                    // throws if scaledState has no value.
                    photoFragment.viewModel.scaledState.value!!.tags.removeAll(TagUuidMatcher(tag, 1))
                    photoFragment.viewModel.scaledState.value!!.tags.add(
                        tag.copy(xPercent = xPercent, yPercent = yPercent)
                    )
                } else {
                    val onDragEnded: Boolean = action == 4
                    if (onDragEnded) {
                        // ENDED goes to each listener that accepted the drag, so the item hidden
                        // at drag start reappears even after a drop elsewhere.
                        item.makeVisible()
                        view.invalidate()
                    } else {
                        if (action == 5) {
                            // Entering only triggers a redraw, and the item stays hidden.
                            view.invalidate()
                        } else {
                            if (action == 6) {
                                item.makeVisible()
                                view.invalidate()
                            }
                        }
                    }
                }
                // Only the known drag actions are consumed
                action in 1..6
            }
            else -> {
                // Same steps as kind 0, but with the video fragment, a TagProfileView item,
                // descriptionState and matcher argument 3.
                val videoFragment = fragment as PostVideoAddFriendsFragment
                val item = event.localState as TagProfileView
                val action = event.action
                val handled = action == 3
                if (handled) {
                    // Dropped: place the tag inside the layout and store its relative position
                    val xPercent: Float =
                        event.x / videoFragment.binding!!.layout.width
                    val yPercent: Float =
                        (event.y - item.height / 2) / videoFragment.binding!!.layout.height

                    var xPos: Float =
                        xPercent * videoFragment.binding!!.layout.width - item.width / 2
                    var yPos: Float =
                        yPercent * videoFragment.binding!!.layout.height
                    if (xPos < 0f) xPos = 0f
                    if (yPos < 0f) yPos = 0f
                    val xMax: Int = videoFragment.binding!!.layout.width - item.width
                    val yMax: Int = videoFragment.binding!!.layout.height - item.height
                    val xAfterGravity: Float = if (xPos > xMax) xMax.toFloat() else xPos
                    val yAfterGravity: Float = if (yPos > yMax) yMax.toFloat() else yPos
                    item.x = xAfterGravity
                    item.y = yAfterGravity

                    val tag: ContentTag = item.tag as ContentTag
                    videoFragment.viewModel.descriptionState.value!!.tags.removeAll(TagUuidMatcher(tag, 3))
                    videoFragment.viewModel.descriptionState.value!!.tags.add(
                        tag.copy(xPercent = xPercent, yPercent = yPercent)
                    )
                } else {
                    val onDragEnded: Boolean = action == 4
                    if (onDragEnded) {
                        item.makeVisible()
                        view.invalidate()
                    } else {
                        if (action == 5) {
                            view.invalidate()
                        } else {
                            if (action == 6) {
                                item.makeVisible()
                                view.invalidate()
                            }
                        }
                    }
                }
                // Only the known drag actions are consumed
                action in 1..6
            }
        }
    }
}
