/*
 * Base view holder that lets one class serve four chat row kinds: image, image group, shared post
 * and story. The constructor that is used stores a viewType. bind, bindTextItem, setHighlighted,
 * applyUpdates and bindPayloads each branch on that viewType, cast the item to that kind's class
 * and call the matching bind function. Each bind function first runs the parent's text binding. It
 * then loads images and sets click listeners on views that subclasses supply by overriding the
 * getters. Rows with viewType 3 also accept partial updates, where StoryAvailableChanged payloads
 * refresh only the availability indicators.
 */
package app.chat.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.chat2.ChatItemListener
import app.common.binding.loadAvatar
import app.common.binding.loadScaledImage
import app.content.ChatImagePreviewClickListener
import app.chat.actions.ImageMessageListener
import app.chat.actions.PostItemListener
import app.direct.ContentMessageViewHolder
import app.direct.message.ChatMessageItem
import app.direct.message.FeedItem
import app.dispatch.ImagesAlphaResetTask
import app.chat.actions.ChatItemActions as ItemListener
import app.messages2.PostMessageItem
import app.messages3.StoryAvailableChanged
import app.messages3.StoryMessageItem
import app.ui.listeners.ClickListener
import chat.direct.items.BaseMessageItem as DirectBaseMessageItem
import app.chat2.ChatMessageHandler
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.shape.ShapeAppearanceModel
import com.torribex.live.R
import com.torribex.live.domain.models.direct.AvailableStatus
import ui.messages.BaseMessageItem

/**
 * The listener type given to the constructor fixes viewType, which picks the bind, highlight and
 * payload path: ChatMessageHandler is 0, ImageMessageListener 1, PostItemListener 2, ChatItemListener 3.
 * Each row gives only the views of its own viewType; the others throw.
 */
abstract class ChatMessageViewHolder : ContentMessageViewHolder {
  /**
   * Holds whichever of the four listener types was passed in, stored as ItemListener.
   */
  private val listener: ItemListener
  /**
   * Set once in the constructor and read by every dispatching override.
   */
  private val viewType: Int

  constructor(binding: ViewBinding, listener: ChatMessageHandler) : super(binding, listener, false) {
    viewType = 0
    this.listener = listener
  }

  constructor(binding: ViewBinding, listener: ImageMessageListener) : super(binding, listener, false) {
    viewType = 1
    this.listener = listener
  }

  constructor(binding: ViewBinding, listener: PostItemListener) : super(binding, listener, false) {
    viewType = 2
    this.listener = listener
  }

  constructor(binding: ViewBinding, listener: ChatItemListener) : super(binding, listener, false) {
    viewType = 3
    this.listener = listener
  }

  /**
   * viewType 0 and 1 dim their images to 0.75 alpha and post a task that restores full alpha 500
   * ms later. Types 2 and 3 only run the parent highlight.
   */
  override fun setHighlighted(isHighlighted: Boolean) {
    when (viewType) {
      0 -> {
        super.setHighlighted(isHighlighted)
        val img = mainImage
        img.alpha = 0.75f
        img.postDelayed(AlphaResetRunnable(img, 0), 500)
      }
      1 -> {
        super.setHighlighted(isHighlighted)
        // This list is built only on this branch, because the four image getters throw on rows
        // that do not override them.
        val images = listOf(imageOne, imageTwo, imageThree, imageFour)
        for (img in images) {
          img.alpha = 0.75f
        }
        // One task posted on the root view restores all four images together.
        viewBinding.root.postDelayed(ImagesAlphaResetTask(images), 500)
      }
      else -> super.setHighlighted(isHighlighted)
    }
  }

  /**
   * bind and bindTextItem route to the same bind function. If the item's class does not match the
   * viewType, the cast throws ClassCastException.
   */
  override fun bind(event: DiffItem) {
    when (viewType) {
      0 -> bindSingleImage(event as BaseMessageItem)
      1 -> bindImageGroup((event as DirectBaseMessageItem))
      2 -> bindStoryItem((event as PostMessageItem))
      else -> bindPostItem(event as StoryMessageItem)
    }
  }

  /**
   * Only viewType 3 handles payloads itself. Every other kind falls back to the parent's update
   * handling.
   */
  override fun applyUpdates(comparable: DiffItem, payloads: List<Any?>) {
    when (viewType) {
      3 -> applyPayloads(comparable as StoryMessageItem, payloads)
      else -> super.applyUpdates(comparable, payloads)
    }
  }

  override fun bindTextItem(comparable: FeedItem) {
    when (viewType) {
      0 -> bindSingleImage((comparable as BaseMessageItem))
      1 -> bindImageGroup((comparable as DirectBaseMessageItem))
      2 -> bindStoryItem((comparable as PostMessageItem))
      else -> bindPostItem((comparable as StoryMessageItem))
    }
  }

  /**
   * Same split as applyUpdates. With viewType 3, a null item fails the cast to StoryMessageItem.
   */
  override fun bindPayloads(item: ChatMessageItem?, payloads: List<Any?>) {
    when (viewType) {
      3 -> applyPayloads(item as StoryMessageItem, payloads)
      else -> super.bindPayloads(item, payloads)
    }
  }

  /**
   * mainImage is the one view every subclass must supply. It is read on the viewType 0 highlight
   * and bind paths.
   */
  abstract val mainImage: ShapeableImageView
  // The rows give these views through functions; the binds below read them under the property
  // names at the end of this file. Each row gives only the views of its own viewType.
  open fun getImageOne(): AppCompatImageView = throw UnsupportedOperationException("not in this row")
  open fun getImageTwo(): AppCompatImageView = throw UnsupportedOperationException("not in this row")
  open fun getImageThree(): AppCompatImageView = throw UnsupportedOperationException("not in this row")
  open fun getImageFour(): AppCompatImageView = throw UnsupportedOperationException("not in this row")
  open fun getPhotoImage(): ShapeableImageView = throw UnsupportedOperationException("not in this row")
  open fun getAvatarImage(): ShapeableImageView = throw UnsupportedOperationException("not in this row")
  open fun getBadgeImage(): ShapeableImageView? = throw UnsupportedOperationException("not in this row")
  open fun getProgressIndicator(): CircularProgressIndicator = throw UnsupportedOperationException("not in this row")
  open fun getCountText(): TextView = throw UnsupportedOperationException("not in this row")
  open fun getMessageText(): TextView = throw UnsupportedOperationException("not in this row")
  open fun getStatusText(): TextView = throw UnsupportedOperationException("not in this row")
  open fun getTimeText(): TextView = throw UnsupportedOperationException("not in this row")
  /**
   * Loads the item's media URL into mainImage, and a tap opens a preview for this holder and item.
   */
  open fun bindSingleImage(item: BaseMessageItem) {
    super.bindTextItem(item)
    val img = mainImage
    loadScaledImage(img, item.mediaUrl)
    img.setOnClickListener(ChatImagePreviewClickListener(this, item))
  }

  /**
   * Needs at least two URLs, because indexes 0 and 1 are read with !!. Fewer than two entries, or
   * a null in either slot, throws. The third and fourth URLs load only when present.
   */
  open fun bindImageGroup(item: DirectBaseMessageItem) {
    super.bindTextItem(item)
    val images = item.mediaUrls
    loadScaledImage(imageOne, images[0]!!)
    loadScaledImage(imageTwo, images[1]!!)
    val third = images.getOrNull(2)
    if (third != null) {
      loadScaledImage(imageThree, third)
    }
    val fourth = images.getOrNull(3)
    if (fourth != null) {
      loadScaledImage(imageFour, fourth)
    }
    // Visibility depends on the list size, not on whether the entry was null. A list of three
    // whose third entry is null still shows imageThree, with nothing loaded.
    imageThree?.setVisibility(if (images.size > 2) View.VISIBLE else View.GONE)
    imageFour?.setVisibility(if (images.size > 3) View.VISIBLE else View.GONE)
    // The count label appears only beyond four URLs. For example, six URLs pass 6 − 4 = 2 as the
    // format argument.
    countText?.setVisibility(if (images.size > 4) View.VISIBLE else View.GONE)
    countText?.setText(countText!!.context.getString(2132017332, images.size - 4))
    // One listener with code 0 serves all four images, so a tap on any of them reports the same
    // item.
    val listener = ClickListener(this, 0, item)
    imageOne?.setOnClickListener(listener)
    imageTwo?.setOnClickListener(listener)
    imageThree?.setOnClickListener(listener)
    imageFour?.setOnClickListener(listener)
  }

  /**
   * Puts the avatar in the badge view, the login in the time text, the preview in photoImage and
   * the post text under the image.
   */
  open fun bindStoryItem(item: PostMessageItem) {
    super.bindTextItem(item)
    loadAvatar(badgeImage, item.avatar)
    timeText?.setText(item.login)
    val photoImage = photoImage
    loadScaledImage(photoImage, item.preview.orEmpty())
    val context = viewBinding.root.context
    var cornerRadius = context.resources.getDimensionPixelSize(R.dimen.chat_message_corner_radius).toFloat()
    // Bottom corners are rounded only when no text follows the image
    if (item.postText.isNotEmpty() || item.text.isNotEmpty()) cornerRadius = 0f
    // All corners start square and only the two bottom ones take cornerRadius. When either text is
    // present, all four corners end up square.
    photoImage.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(0, 0f).setTopRightCorner(0, 0f)
      .setBottomRightCorner(0, cornerRadius).setBottomLeftCorner(0, cornerRadius).build()
    // Only postText decides this visibility. A non-empty item.text changes the corners but does
    // not show messageText.
    messageText.visibility = if (item.postText.length > 0) View.VISIBLE else View.GONE
    messageText.setText(item.postText)
    this@ChatMessageViewHolder.photoImage.setOnClickListener(ClickListener(this, 3, item))
  }

  /**
   * Puts the preview in avatarImage, the avatar in badgeImage and the login in the time text. It
   * registers tap code 4 on the preview and then sets the availability indicators.
   */
  open fun bindPostItem(item: StoryMessageItem) {
    super.bindTextItem(item)
    loadScaledImage(avatarImage, item.preview.orEmpty())
    loadAvatar(badgeImage, item.avatar.orEmpty())
    timeText.setText(item.login)
    avatarImage.setOnClickListener(ClickListener(this, 4, item))
    // The first availability state comes from the item. Later changes arrive as payloads through
    // applyPayloads.
    bindAvailability(item.storyAvailable)
  }

  /**
   * NOT_AVAILABLE shows the status text and LOADING shows the progress indicator. Any other status
   * hides both.
   */
  open fun bindAvailability(status: AvailableStatus) {
    statusText.visibility = if (status == AvailableStatus.NOT_AVAILABLE) View.VISIBLE else View.GONE
    progressIndicator.visibility = if (status == AvailableStatus.LOADING) View.VISIBLE else View.GONE
  }

  /**
   * Payloads of other types are skipped. If several StoryAvailableChanged payloads arrive, each
   * one rebinds, so the last one decides what is shown.
   */
  open fun applyPayloads(item: StoryMessageItem, payloads: List<Any?>) {
    for (payload in payloads) {
      if (payload is StoryAvailableChanged) {
        bindAvailability(payload.storyAvailable)
      }
    }
  }
}

/**
 * These give property-style access to the getters, visible in this file only. Reading one on a row
 * that does not override its getter throws UnsupportedOperationException.
 */
private val ChatMessageViewHolder.imageOne get() = getImageOne()
private val ChatMessageViewHolder.imageTwo get() = getImageTwo()
private val ChatMessageViewHolder.imageThree get() = getImageThree()
private val ChatMessageViewHolder.imageFour get() = getImageFour()
private val ChatMessageViewHolder.photoImage get() = getPhotoImage()
private val ChatMessageViewHolder.avatarImage get() = getAvatarImage()
private val ChatMessageViewHolder.badgeImage get() = getBadgeImage()
private val ChatMessageViewHolder.progressIndicator get() = getProgressIndicator()
private val ChatMessageViewHolder.countText get() = getCountText()
private val ChatMessageViewHolder.messageText get() = getMessageText()
private val ChatMessageViewHolder.statusText get() = getStatusText()
private val ChatMessageViewHolder.timeText get() = getTimeText()
