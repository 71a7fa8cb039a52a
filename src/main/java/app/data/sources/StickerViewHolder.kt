/*
 * Serves four different list layouts from one view holder class. Each constructor fixes viewType
 * to 0–3 and stores its listener and an extra value, both typed Any. bind and applyUpdates switch
 * on viewType and cast binding and item to the types of that layout, so a holder must only be
 * given items matching the constructor that built it. Click handlers are built from the holder
 * itself, an integer code and the bound item.
 */
package app.data.sources

import accounts.ui.AccountsDialogHolder
import account.AccountUiModel
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.comment.child.SubcommentHeaderItem
import app.comments6.CallbackDispatcher
import app.comments6.CommentsFunctionAdapter
import app.common.binding.DispatchLambda
import app.common.binding.formatRelativeTime
import app.common.binding.loadAvatar
import app.common.binding.loadThumbnail
import app.content.ClickDispatcher
import app.ui.binding.ItemAvatarTextBinding
import app.ui.binding.ItemShareSubscriptionBinding
import app.ui.binding.ItemStoryHeaderBinding
import app.ui.binding.StItemTwoImageBinding
import app.ui.listeners.ClickListener
import app.ui.listeners2.CommentClickListener
import com.google.android.material.imageview.ShapeableImageView
import fragments.FragmentHolder
import linkify.setLinkifiedText

class StickerViewHolder : ListUpdate {
    constructor(
        listener: EventSink,
        mediaPlayer: MediaPlayer,
        binding: StItemTwoImageBinding,
    ) : super(binding) {
        // Layout 0 shows a sticker. Here extra keeps the MediaPlayer passed in.
        viewType = 0
        this.listener = listener
        extra = mediaPlayer
    }

    /**
     * These are vals declared after the first constructor, so every constructor must assign each
     * of them exactly once.
     */
    val viewType: Int
    val listener: Any
    /**
     * Holds the MediaPlayer for layout 0, the active user's uuid String for layouts 1 and 2, and
     * the CommentsFunctionAdapter for layout 3.
     */
    val extra: Any

    constructor(
        listener: FragmentHolder,
        activeUserUuid: String,
        binding: ItemAvatarTextBinding,
    ) : super(binding) {
        viewType = 1
        this.listener = listener
        extra = activeUserUuid
    }

    constructor(listener: AccountsDialogHolder, activeUserUuid: String, binding: ItemShareSubscriptionBinding) : super(binding) {
        this.viewType = 2
        this.listener = listener
        extra = activeUserUuid
    }

    constructor(
        binding: ItemStoryHeaderBinding,
        listener: CallbackDispatcher,
        extra: CommentsFunctionAdapter,
    ) : super(binding) {
        viewType = 3
        this.listener = listener
        this.extra = extra
    }

    override fun bind(item: DiffComparable) {
        // The else branch covers viewType 3, which is the only other value any constructor
        // assigns.
        when (viewType) {
            0 -> {
                val someElement = item as StickerUiModel
                loadThumbnail(((((binding as StItemTwoImageBinding).rightImage))), someElement.urlPath)

                ((binding as StItemTwoImageBinding).rightImage)
                    .setOnClickListener(
                        ClickDispatcher(
                            this,
                            29,
                            someElement
                        )
                    )
            }

            1 -> {
                val someElement = item as AccountUiModel

                with(binding as ItemAvatarTextBinding) {
                    loadAvatar(avatar, someElement.avatar)
                    titleText.text = someElement.nickname

                    val activeElementUuid = someElement.uuid
                    // This cast holds because constructors 1 and 2 both store activeUserUuid in
                    // extra.
                    val activeUserUuid = extra as String

                    // The start drawable appears only when this account is the active user, and
                    // the end drawable only when isApply is true; 0 means no drawable. For
                    // example, a matching uuid with isApply false gives a start drawable and no
                    // end drawable.
                    titleText.setCompoundDrawablesWithIntrinsicBounds(
                        when (activeElementUuid == activeUserUuid) {
                            true -> 2131231149
                            else -> 0
                        },
                        0,
                        when (someElement.isApply) {
                            true -> 2131231163
                            else -> 0
                        },
                        0
                    )


                    // Code 11 marks clicks from this layout and carries the account.
                    root.setOnClickListener(
                        ClickListener(
                            this@StickerViewHolder,
                            11,
                            someElement
                        )
                    )
                }
            }

            2 -> {
                val someElement = item as AccountUiModel

                with(binding as ItemShareSubscriptionBinding) {
                    loadAvatar(avatar, someElement.avatar)
                    nameText.text = someElement.nickname
                    // GONE removes the icon from layout rather than leaving an empty gap.
                    confirmedIcon.visibility = when (someElement.isApply) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }

                    val activeElementUuid = someElement.uuid
                    val activeUserUuid = extra as String

                    activeFrame.visibility = when (activeElementUuid == activeUserUuid) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }

                    // Code 12 distinguishes this layout's row clicks from layout 1's code 11.
                    root.setOnClickListener(
                        ClickListener(
                            this@StickerViewHolder,
                            12,
                            someElement
                        )
                    )
                }
            }

            else -> {
                // The as cast also smart-casts item, which is why item.commentCount and
                // item.isApply below compile without another cast.
                val commentHeader = item as SubcommentHeaderItem

                with(binding as ItemStoryHeaderBinding) {

                    // Load avatar
                    loadAvatar(leftBinding.avatar as ShapeableImageView, commentHeader.avatarUrl)

                    // Set user name
                    (replyBar.middleView as TextView).text = commentHeader.userName

                    // Format timestamp
                    val formattedRelativeTime = formatRelativeTime(
                        commentHeader.timestamp,
                        itemView.context
                    )

                    // Set timestamp
                    (replyBar.rightView as TextView).text = formattedRelativeTime

                    // Set comment count
                    titleText.text = itemView.context.getString(
                        2132017333,
                        item.commentCount
                    )

                    // Set text with link handling
                    subtitleText.setLinkifiedText(
                        commentHeader.text,
                        DispatchLambda(this@StickerViewHolder, 15, commentHeader)
                    )

                    // Set visibility status
                    (replyBar.leftView as ImageView).visibility = when (item.isApply) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }


                    (leftBinding.avatar as ShapeableImageView)
                        .setOnClickListener(
                            CommentClickListener(
                                this@StickerViewHolder,
                                commentHeader,
                                0
                            )
                        )

                    (replyBar.middleView as TextView).setOnClickListener(
                        CommentClickListener(
                            this@StickerViewHolder,
                            commentHeader,
                            1
                        )
                    )
                }
            }
        }
    }

    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {
        when(viewType) {
            0 -> {
                val someElement = item as StickerUiModel


            }

            1 -> {
                val someElement = item as AccountUiModel


            }

            2 -> {
                val someElement = item as AccountUiModel


            }

            else -> {
                val someElement = item as SubcommentHeaderItem
                // Only Int payloads are used; any other payload type is dropped here.
                val intPayloads = payloads.filterIsInstance<Int>()


                // Each Int rewrites the title, so the last one wins. Payloads [3, "x", 5] filter
                // to [3, 5], and the title ends up formatted with 5. With no Int payloads the
                // title stays unchanged.
                intPayloads.forEach {
                    (binding as ItemStoryHeaderBinding).titleText.text = itemView.context.getString(2132017333, it)
                }

            }
        }
    }
}
