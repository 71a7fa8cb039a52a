/*
 * Binds one tile of a media picker list by its type: 3 is a photo tile with a selection badge, 4
 * is a video tile with a duration caption, and any other type only forwards clicks. bind sets up a
 * fresh item, while applyUpdates handles partial payloads for photo tiles only. Both paths go
 * through setBadgeCount, so the badge and the thumbnail overlay are drawn the same way. The
 * listener is cast to its type's callback only when a click happens, so it must implement the
 * callback that its type uses.
 */
package app.media4

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.common.binding.loadScaledImage
import app.common.binding.setVisibleOrGone
import app.holders.IntHolder
import app.holders.ObjectHolder
import app.holders.PhotoContentItem
import app.holders.VideoContentItem
import app.ui.binding.SquareImageCaptionBinding
import app.ui.binding.SquareImageTextBinding
import com.torribex.live.R
import content.PermissionCallback
import kotlin.math.floor

/**
 * The holder of a PickerTileDelegate tile, moved out of the R8-merged app.albevik.MixedItemAdapter
 * (its types 3, 4 and 2 are the tiles 3, 4 and 5 here).
 */
class PickerTileViewHolder(
    binding: ViewBinding,
    val listener: Any?,
    private val type: Int,
) : ListUpdate(binding) {

    override fun bind(item: DiffItem) {
        val context = itemView.context

        when (type) {
            3 -> {
                // For type 3 the item must be a PhotoContentItem and the binding a
                // SquareImageTextBinding, or the casts throw ClassCastException.
                val photoContentItem = item as PhotoContentItem
                val isSelectable = photoContentItem.isMultiselectedEnable
                val squareBinding = binding as SquareImageTextBinding

                squareBinding.titleText.setVisibleOrGone(isSelectable)

                // Clearing the foreground removes an overlay left by a recycled row; setBadgeCount
                // runs after this and sets the overlay again when the count is not zero.
                if (!isSelectable) {
                    squareBinding.thumbnail.setForeground(null)
                }

                setBadgeCount(photoContentItem.selectedNumber)

                itemView.setOnClickListener {
                    (listener as PermissionCallback).onItemClicked(photoContentItem)
                }

                squareBinding.thumbnail.loadScaledImage(photoContentItem.path)
            }
            4 -> {
                val videoItem = item as VideoContentItem
                itemView.setOnClickListener {
                    (listener as ResultCallback).onResult(videoItem)
                }

                val captionBinding = binding as SquareImageCaptionBinding
                captionBinding.thumbnail.loadScaledImage(videoItem.path)

                // Duration is in milliseconds and is floored to whole seconds, so 59999 ms gives
                // 59 and takes the short branch.
                val durationSeconds: Int = floor(videoItem.duration / 1000.0f).toInt()

                val durationText = if (durationSeconds < 60) {
                    context.getString(R.string.price_option, durationSeconds)
                } else {
                    // Builds h:mm:ss or m:ss. For 3725000 ms this gives 3725 s: hour 1, minutes 62
                    // % 60 = 2 padded to 02, seconds 5 padded to 05, so 1:02:05. For 125000 ms it
                    // gives 2:05.
                    buildString {
                        if (durationSeconds >= 3600) {
                            append(durationSeconds / 3600)
                            append(':')
                        }
                        val minutes = (durationSeconds / 60) % 60
                        // Minutes are padded to two digits only when an hour part precedes them.
                        append(if (minutes < 10 && this.isNotEmpty()) {
                            minutes.toString().padStart(2, '0')
                        } else {
                            minutes
                        })
                        append(':')
                        val seconds = durationSeconds % 60
                        append(if (seconds < 10) seconds.toString().padStart(2, '0') else seconds)
                    }.toString()
                }

                captionBinding.captionText.setText(durationText)
            }
            else -> {
                itemView.setOnClickListener { (listener as ActionCallback).onComplete2() }
            }
        }
    }

    override fun applyUpdates(item: DiffItem, actions: List<Any?>) {
        // Payloads matter only for photo tiles; other types keep what bind set.
        if (type != 3) return
        for (action in actions) {
            // An ObjectHolder carries the selectable flag and an IntHolder the selection number;
            // they are applied in list order, so a later action wins.
            if (action is ObjectHolder) {
                val isSelectable = action.value as Boolean
                val squareBinding = binding as SquareImageTextBinding
                squareBinding.titleText.setVisibleOrGone(isSelectable)
                if (!isSelectable) {
                    squareBinding.thumbnail.setForeground(null)
                }
            } else if (action is IntHolder) {
                setBadgeCount((action.value as Number).toInt())
            }
        }
    }

    fun setBadgeCount(count: Int) {
        val squareBinding = binding as SquareImageTextBinding
        val context = itemView.context

        // A non-zero count shows the number on the badge drawable and lays a text_white colour
        // drawable over the thumbnail; zero empties the text, swaps in icon_empty and removes the
        // overlay.
        if (count != 0) {
            squareBinding.titleText.setText(count.toString())
            val background = ContextCompat.getDrawable(
                context,
                R.drawable.ic_analytics_history_notification_dynamic
            )
            squareBinding.titleText.setBackground(background)
            val foreground = ColorDrawable(ContextCompat.getColor(context, R.color.text_white))
            squareBinding.thumbnail.setForeground(foreground)
        } else {
            squareBinding.titleText.setText("")
            val background = ContextCompat.getDrawable(
                context,
                R.drawable.icon_empty
            )
            squareBinding.titleText.setBackground(background)
            squareBinding.thumbnail.setForeground(null)
        }
    }
}
