/*
 * Binds list rows of two kinds: subscription requests and comment headers. The constructor that is
 * used fixes viewType and stores three callbacks as untyped Function values. bind and applyUpdates
 * then cast the item and the binding to match that viewType. Request rows attach ItemClickListener
 * instances that read the callbacks back from this holder. Comment rows get linkified post text
 * and click listeners from another package.
 */
package app.postlist

import androidx.core.view.isVisible
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.formatRelativeTime
import app.common.binding.getItemContext
import app.common.binding.loadAvatar
import app.common.binding.setOptionalEndIcon
import app.settings3.FragmentCallbacks
import app.story.helpers.AppUtils
import app.ui.binding.CommentHeaderBinding
import app.ui.binding.SubscriptionBinding
import app.ui.listeners2.ItemActionLambda
import app.ui.listeners2.ItemClickListener as CommentItemClickListener

class SubscriptionViewHolder : ListUpdate {

    /**
     * Set once by the constructor: 0 for request rows and 1 for comment headers. Both bind and
     * applyUpdates branch on it.
     */
    private val viewType: Int

    /**
     * Typed as Function<*> so both constructors can store their different callback shapes here.
     * ItemClickListener casts them back to FragmentCallbacks, so that only matches the first
     * constructor.
     */
    val onAccept: Function<*>
    val onDecline: Function<*>

    val onBlock: Function<*>


    constructor(
        binding: SubscriptionBinding,
        onAccept: FragmentCallbacks,
        onDecline: FragmentCallbacks,
        onBlock: FragmentCallbacks,
    ) : super(binding) {
        viewType = 0
        this.onAccept = onAccept
        this.onDecline = onDecline
        this.onBlock = onBlock
    }

    constructor(
        binding: CommentHeaderBinding,
        onAccept: (CommentHeaderItem) -> Unit,
        onDecline: (CommentId, UserId) -> Unit,
        onBlock: (CommentId, UserId) -> Unit
    ) : super(binding) {
        viewType = 1
        this.onAccept = onAccept
        this.onDecline = onDecline
        this.onBlock = onBlock

    }


    /**
     * Any viewType other than 0 is treated as a comment header. The item must then be a
     * CommentHeaderItem and the binding a CommentHeaderBinding, or the casts throw.
     */
    override fun bind(item: DiffComparable) {
        when (viewType) {
            0 -> {
                val logItem = item as SubscriptionRequestItem
                bindRequest(logItem)
            }
            else -> {
                val logItem = item as CommentHeaderItem

                val lbnd = (binding as CommentHeaderBinding)

                lbnd.avatarLayout.avatar.loadAvatar(logItem.userAvatarUrl)


                val title = lbnd.labels.middleView.apply {
                    text = logItem.userName
                }

                lbnd.labels.rightView.apply {
                    text = formatRelativeTime(logItem.timestamp, itemView.context)
                }

                // Builds the linkified post text first. Mention clicks report action 0 for this
                // holder and item.
                val ms = AppUtils.setLinkifiedText(
                    textView = lbnd.postText,
                    rawText = logItem.postText,
                    onMentionClick = ItemActionLambda(
                        viewHolder = this,
                        item = logItem,
                        action = 0
                    )
                )


                // Adds the item's links onto the same builder, and clicks on them report action 1.
                // Nothing is shown until the builder is assigned to postText below.
                AppUtils.applyPostLinks(
                    builder = ms,
                    ctx = getItemContext(this),
                    links = logItem.links,
                    iconRes = 0,

                    onMentionClick = ItemActionLambda(
                        viewHolder = this,
                        item = logItem,
                        action = 1
                    ) // Лямбда вызовется при клике
                )

                lbnd.postText.text = ms

                lbnd.labels.leftView.apply {
                    isVisible = logItem.isApply
                }


                lbnd.avatarLayout.avatar.apply {
                    // Avatar clicks use listener action 0 and title clicks use action 1, both
                    // through the comment-package ItemClickListener.
                    setOnClickListener(CommentItemClickListener(this@SubscriptionViewHolder, logItem, 0))

                }

                title.setOnClickListener(
                    CommentItemClickListener(this@SubscriptionViewHolder, logItem, 1)
                )


            }
        }
    }

    /**
     * Only request rows react to partial updates, and they rebind every field. Payloads are
     * ignored, and comment headers are left unchanged.
     */
    override fun applyUpdates(item: DiffItem, payloads: MutableList<Any>) {
        when (viewType) {

            0 -> {
                val logItem = item as SubscriptionRequestItem
                bindRequest(logItem)
            }
        }
    }

    /**
     * Each setOnClickListener replaces the previous listener, so a recycled row does not keep
     * listeners bound to an earlier item.
     */
    private fun bindRequest(item: SubscriptionRequestItem) {
        val binding = binding as SubscriptionBinding

// Set user name
        binding.tvName.text = item.userName

// Show icon based on apply state
        binding.tvName.setOptionalEndIcon(item.isApply)

// Load avatar
        binding.ivAvatar.loadAvatar(item.userAvatar)

// Accept/Decline buttons
        binding.acceptButton.setOnClickListener(ItemClickListener(this@SubscriptionViewHolder,item,0))
        binding.declineButton.setOnClickListener(ItemClickListener(this@SubscriptionViewHolder,item,1))


        // The avatar sends action 2 and the name sends action 3. ItemClickListener routes both to
        // onBlock.
        binding.ivAvatar.setOnClickListener(ItemClickListener(this@SubscriptionViewHolder,item,2))
        binding.tvName.setOnClickListener(ItemClickListener(this@SubscriptionViewHolder,item,3))
    }



}
