/*
 * Handles taps on a post's like or favorite checkbox, with the constructor that runs deciding
 * which of the two. onClick animates the box and reports its new state through the holder's
 * callbacks. For likes it also shows a count adjusted from the bound item, without changing the
 * item itself.
 */
package app.common.adapter

import android.view.View

import com.google.android.material.checkbox.MaterialCheckBox

import app.common.binding.PulseAnimator.animateScale
import app.common.binding.setCountText

class CheckBoxClickListener : View.OnClickListener {
    /**
     * 0 selects the like path and 1 the favorite path; only the choice of constructor sets it.
     */
    private val index: Int
    private val checkBox: MaterialCheckBox
    private val holder: VideoPostViewHolder
    private val item: FlipListItem

    constructor(item: FlipListItem, checkBox: MaterialCheckBox, holder: VideoPostViewHolder) {
        this.index = 0
        this.item = item
        this.checkBox = checkBox
        this.holder = holder
    }

    /**
     * The parameters are the same as above in another order; Kotlin picks the constructor by
     * argument types, so this order selects the favorite path.
     */
    constructor(checkBox: MaterialCheckBox, holder: VideoPostViewHolder, item: FlipListItem) {
        this.index = 1
        this.checkBox = checkBox
        this.holder = holder
        this.item = item
    }

    override fun onClick(v: View) {
        val likes: Int
        when (this.index) {
            0 -> {
                // The count is relative to the item's bound state: with likes 10 and not liked,
                // checking gives 11, and unchecking again gives 10.
                likes = when {
                    !item.isLiked && checkBox.isChecked -> item.likes + 1
                    item.isLiked && !checkBox.isChecked -> item.likes - 1
                    else -> item.likes
                }
                // The count is written to the view that getLikesCountView returns.
                holder.getLikesCountView().setCountText(likes, 4)
                this.checkBox.animateScale()
                val uuid1 = item.uuid
                // The flag is true when the box has just been unchecked.
                val isDeleted = !checkBox.isChecked
                holder.callbacks.onLikeChanged(uuid1, isDeleted)
            }
            else -> {
                checkBox.animateScale()
                val uuid2 = item.uuid
                val isDeleted2 = !checkBox.isChecked
                holder.callbacks.onFavoriteChanged(uuid2, isDeleted2)
            }
        }
    }
}
