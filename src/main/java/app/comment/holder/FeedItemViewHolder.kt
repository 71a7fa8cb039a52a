/*
 * Base row holder that binds a PublicationItem's author header, caption, hashtags, like,
 * favourite, comment and share controls, and comment previews into the row's views. bindItem does
 * the full bind: it wires click listeners, then calls bindLikes, bindDescription, bindHashtags,
 * bindCommentsCount and bindComments. applyUpdates sends list payloads through bindPayloads, so
 * only the views touched by a change are rebound, using those same helpers. On both paths the
 * item's commentsHidden flag decides whether checkBox and likeButton accept clicks. A single
 * main-thread coroutine scope, the optional player and the PostActions listener are handed out
 * through the AudioRecordScreen and ItemActionsHolder overrides.
 */
package app.comment.holder

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.viewbinding.ViewBinding
import app.comment.holder.ItemClickListener as PostClickListener
import app.adapters.DiffItem
import app.adapters.ListUpdate
import audiorecord.AudioRecordScreen
import app.audio2.AudioRecordPlayer
import app.chat.audio.PlaybackCallback
import app.common.binding.PulseAnimator.animateScale
import app.common.binding.applyStoryStatusStyle
import app.common.binding.formatRelativeTime
import app.common.binding.getItemContext
import app.common.binding.hide
import app.common.binding.loadThumbnail
import app.common.binding.setVisibleOrGone
import app.common.binding.setVisible as show
import app.concurrency.CommentBindHelper
import app.data.dao.SessionRepository
import app.favorites.FavoriteClickListener
import app.feed.actions.FeedClickCallback
import player.PostActions as ItemListener
import app.live.ui.ContentTagView
import app.publication2.CommentsCountChanged
import app.publication2.CommentsHiddenChanged
import app.publication2.DescriptionChanged
import app.publication2.FavoriteChanged
import app.publication2.HashtagsChanged
import app.publication2.LikesChanged
import app.publication2.PublicationItem
import app.publication2.PublicationItemCallback
import app.publication2.SharesCountChanged
import app.publication2.StoryStatusChanged
import app.publication2.ViewsCountChanged
import spans.appendColoredText
import app.support.applyPostLinks
import app.support.highlightMentions
import app.comment.holder.PostLinkHandler as CaptionClickListener
import app.ui.flows.ItemActionsHolder
import app.support.AppUtils.Companion.dpToPx
import app.support.AppUtils.Companion.formatCount
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.domain.models.MediaType
import com.torribex.live.presentation.viewmodels.common.ContentTag
import com.torribex.live.presentation.views.EllipsizedTextView
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import player.PostActions

abstract class FeedItemViewHolder(
    binding: ViewBinding,
    val listener: PostActions,
    val tagsHandler: AudioRecordPlayer?,
    val eventsHandler: SessionRepository
) : ListUpdate(binding), AudioRecordScreen, ItemActionsHolder {
    /**
     * Off by default; until it is set true, bindHumanTags only empties tagsContainer and draws no
     * tags.
     */
    var tagsEnabled = false

    // Main-thread scope whose children fail independently of each other.
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    /**
     * The same object as listener, returned by itemListener().
     */
    private val actions: ItemListener = listener

    /**
     * The cast throws ClassCastException for any DiffItem that is not a PublicationItem.
     */
    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {
        bindPayloads(item as PublicationItem, payloads)
    }

    open fun bindPayloads(item: PublicationItem, payloads: List<Any>) {
        // Payloads are applied in list order and each rebinds only its own views, so a later
        // payload of the same type is the one left showing.
        for (payload in payloads) {
            when (payload) {
                is LikesChanged -> bindLikes(item)
                is CommentsCountChanged -> {
                    // The comment count goes into likesButton's label, the same button that
                    // bindItem fills from item.comments.
                    val count = payload.value
                    likesButton.text = count.toString()
                    bindCommentsCount(item)
                }
                is CommentsHiddenChanged -> {
                    // The cast throws ClassCastException if the item does not also implement
                    // PublicationItemCallback; bindItem relies on the same cast.
                    val callback = item as PublicationItemCallback
                    if (payload.value) {
                        callback.bindButton(likesButton)
                    } else {
                        likesButton.setIconResource(R.drawable.ic_comments_empty)
                    }
                    commentButton.setOnClickListener(PostClickListener(this, item, 1))
                    bindCommentsCount(item)
                    bindComments(item)
                    // Enabling here follows the payload's new value rather than
                    // item.commentsHidden; when comments are hidden, checkBox becomes unfocusable
                    // and unclickable and no listener is set.
                    val commentsHidden = payload.value
                    val isActionsEnabled = !commentsHidden
                    val likesView: View = checkBox
                    likesView.isFocusable = isActionsEnabled
                    likesView.isClickable = isActionsEnabled
                    if (!commentsHidden) {
                        likesView.setOnClickListener(FeedClickCallback(likesView, item, this, 2))
                    }
                }
                is HashtagsChanged -> {
                    bindHashtags(payload.value)
                }
                is SharesCountChanged -> {
                    val count = payload.value
                    // statsButton is the share button in bindItem, so its label takes the share
                    // count.
                    statsButton.text = count.toString()
                }
                is StoryStatusChanged -> {
                    avatarView.applyStoryStatusStyle(payload.value)
                }
                is DescriptionChanged -> {
                    // Rebuilds the caption from the new text, using the item's existing uuid,
                    // login and links.
                    bindDescription(item.uuid, item.login, payload.value, item.links)
                }
                is ViewsCountChanged -> {
                    val count = payload.value
                    statisticButton.text = formatCount(count.toLong())
                }
                is FavoriteChanged -> {
                    val button = likeButton
                    button.isChecked = payload.value
                    button.animateScale()
                    // Clickability still follows item.commentsHidden, and the new listener carries
                    // the new favourite value, so the next click starts from it.
                    val commentsHidden = item.commentsHidden
                    val isActionsEnabled = !commentsHidden
                    val isFavorite = payload.value
                    val likeBtn: View = likeButton
                    likeBtn.isFocusable = isActionsEnabled
                    likeBtn.isClickable = isActionsEnabled
                    if (!commentsHidden) {
                        likeBtn.setOnClickListener(FavoriteClickListener(this, item.uuid, isFavorite))
                    }
                    // The more button's menu offers the favourites entry of the new value.
                    commentButton.setOnClickListener(PostClickListener(this, item, 6))
                }
                else -> commentButton.setOnClickListener(PostClickListener(this, item, 2))
            }
        }
    }

    abstract fun bindSubclass(item: PublicationItem)

    open fun bindCommentsCount(item: PublicationItem) {
        val view = commentsCountView
        // Removes any compound drawables from the view, so only the text shows.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        val commentCount = item.comments
        // Two or fewer comments hide the label, the same threshold bindComments uses; for example,
        // 3 shows comments_count_short formatted with 3, while 2 hides it.
        if (commentCount <= 2) {
            view.hide()
        } else {
            view.show()
            val string = itemView.context.getString(
                R.string.comments_count_short,
                commentCount
            )
            view.text = string
        }
    }

    fun bindHashtags(hashtags: List<String>) {
        val view = hashtagsView
        // An empty list hides the view, which still receives an empty spannable below.
        view.setVisibleOrGone(hashtags.isNotEmpty())
        // LinkMovementMethod lets the clickable spans receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableStringBuilder()
        for (tag in hashtags) {
            val tagText = "#$tag "
            val hashTagColor = ContextCompat.getColor(binding.root.context, R.color.hashTagAccent)
            // Each tag is shown as "#tag " in the accent colour, and a tap passes the bare tag to
            // listener.onTagClick; for example, "cats" is shown as "#cats " but reported as
            // "cats".
            builder.appendColoredText(tagText, hashTagColor, { listener.onTagClick(tag) })
        }
        view.setText(builder, TextView.BufferType.SPANNABLE)
    }

    fun bindDescription(postUuid: String, login: String, text: String, links: List<PostLink>) {
        val description = descriptionView
        // Empty text hides the view, but the listener and caption are still set.
        description.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        description.movementMethod = LinkMovementMethod.getInstance()
        // The text width is the listener's screen width less 32 dp, used both for ellipsizing here
        // and by ExpandTextListener.
        val screenWidth = listener.screenWidth() - dpToPx(32)
        // The click listener receives the raw text, links and width, not the ellipsized result.
        description.setOnClickListener(ExpandTextListener(this, postUuid, login, text, links, description, screenWidth))
        val spannable = buildCaption(postUuid, login, text, links)
        // maxLines is reset to collapsedMaxLines on every bind, so each row starts collapsed
        // before the caption is ellipsized to the width.
        description.maxLines = description.collapsedMaxLines
        val ellipsized = description.buildEllipsizedText(spannable, screenWidth)
        description.text = ellipsized
    }

    fun bindLikes(item: PublicationItem) {
        checkBox.isChecked = item.liked
        val view: TextView = checkBox
        val likeCount = item.likes
        view.text = likeCount.toString()
        // Stays GONE unless previews exist, and it only feeds likedByLabel.
        var visibility = View.GONE
        if (likeCount > 0) {
            val previews = item.likesPreview
            likedByView.visibility = if (previews.isNotEmpty()) View.VISIBLE else View.GONE
            val labelView = likedByLabel
            if (previews.isNotEmpty()) visibility = View.VISIBLE
            labelView.visibility = visibility
            if (previews.isNotEmpty()) {
                // With exactly one like, the first previewer's login stands alone; otherwise it is
                // formatted into and_x_other, so 5 likes with first login "ann" gives and_x_other
                // filled with "ann".
                val text = if (likeCount == 1) previews.first().login else binding.root.context.getString(R.string.and_x_other, previews.first().login)
                likedByView.text = text
            }
            // Set whenever the like count is positive, even when there are no previews and
            // likedByView is hidden.
            likedByView.setOnClickListener(PostClickListener(this, item, 3))
        } else {
            // A like count of zero or below hides both the label and the liked-by text.
            likedByLabel.visibility = View.GONE
            likedByView.visibility = View.GONE
        }
    }

    fun bindComments(item: PublicationItem) {
        val views = listOf(firstCommentView, secondCommentView)
        for (view in views) {
            // Both slots start visible only when comments are shown and there are more than two,
            // matching bindCommentsCount.
            view.visibility = if (!item.commentsHidden && item.comments > 2) View.VISIBLE else View.GONE
        }
        if (item.commentsHidden) return
        // zip stops at the shorter list, so at most two previews are bound, and each bound slot is
        // made visible even if the rule above hid it; a slot with no preview keeps the visibility
        // set above and its old text.
        for ((commentPreview, view) in item.commentsPreview.zip(views)) {
            view.visibility = View.VISIBLE
            val builder = SpannableStringBuilder().bold { append(commentPreview.userLogin) }.append(" ")
            val text = commentPreview.text
            val commentText = if (text.isNotEmpty()) {
                text
            } else {
                val mediaLen = commentPreview.media.size
                val mediaItem = commentPreview.media.firstOrNull()
                val mediaType = mediaItem?.mediaType
                // A comment without text gets a placeholder: audio when the first media item is
                // audio, else sticker when one is set, else image for exactly one media item,
                // otherwise images_attached with the media count, which may be 0.
                when {
                    mediaType == MediaType.Audio -> getString2(R.string.audio_attached, null)
                    commentPreview.sticker != null -> getString2(R.string.sticker_attached, null)
                    mediaLen == 1 -> getString2(R.string.image_attached, null)
                    else -> getString2(R.string.images_attached, mediaLen.toString())
                }
            }
            view.text = builder.append(commentText)
        }
    }

    fun bindItem(item: PublicationItem) {
        // Every bind installs a new gesture detector built for this item.
        val gestureListener = PostGestureListener(this, 0, item)
        this.setGestureDetector(GestureDetector(binding.root.context, gestureListener))
        val commentsHidden = item.commentsHidden
        val isActionsEnabled = !commentsHidden
        // When comments are hidden, checkBox and likeButton become unfocusable and unclickable and
        // get no new listener here.
        val likesView: View = checkBox
        likesView.isFocusable = isActionsEnabled
        likesView.isClickable = isActionsEnabled
        if (!commentsHidden) {
            likesView.setOnClickListener(FeedClickCallback(likesView, item, this, 2))
        }
        val likeBtn: View = likeButton
        likeBtn.isFocusable = isActionsEnabled
        likeBtn.isClickable = isActionsEnabled
        val uuid = item.uuid
        val isFavorite = item.favorite
        if (!commentsHidden) {
            likeBtn.setOnClickListener(FavoriteClickListener(this, uuid, isFavorite))
        }
        val callback = item as PublicationItemCallback
        // With comments hidden, the item styles likesButton through PublicationItemCallback;
        // otherwise the button shows the empty-comments icon.
        if (commentsHidden) {
            callback.bindButton(likesButton)
        } else {
            likesButton.setIconResource(R.drawable.ic_comments_empty)
        }
        // Each control gets a PostClickListener with its own code.
        commentsCountView.setOnClickListener(PostClickListener(item, this, 4))
        likesButton.setOnClickListener(PostClickListener(item, this, 5))
        likesButton.text = item.comments.toString()
        commentButton.setOnClickListener(PostClickListener(this, item, 6))
        val shareButton = statsButton
        shareButton.setOnClickListener(PostClickListener(this, item, 7))
        shareButton.text = item.shareCount.toString()
        avatarView.setOnClickListener(PostClickListener(item, this, 8))
        titleView.setOnClickListener(PostClickListener(this, item, 0))
        avatarView.applyStoryStatusStyle(item.storyViewStatus)
        avatarView.loadThumbnail(item.avatar, R.drawable.circle_stub_dark)
        val login = item.login
        titleView.text = login
        statisticButton.text = formatCount(item.viewsCount.toLong())
        // bindPayloads calls these same helpers for single changes.
        bindLikes(item)
        bindDescription(uuid, login, item.text, item.links)
        bindHashtags(item.tags)
        bindCommentsCount(item)
        bindComments(item)
        val context = itemView.context
        dateView.text = formatRelativeTime(item.timestamp, context)
        likeButton.isChecked = isFavorite
        // getView() is shown only when the item has an audio path, and pinIcon only when applied
        // is true.
        getView().visibility = if (item.audioUrlPath != null) View.VISIBLE else View.GONE
        pinIcon.visibility = if (!item.applied) View.GONE else View.VISIBLE
        CommentBindHelper.bindHeader(this, item)
        CommentBindHelper.bindFooter(this, item)
    }

    abstract fun setGestureDetector(detector: GestureDetector)

    /**
     * A null arg loads the plain string; any other value becomes the single format argument, as in
     * images_attached with "3".
     */
    fun getString2(resId: Int, arg: String?): String {
        val ctx = itemView
        return if (arg != null) {
            ctx.context.getString(resId, arg)
        } else {
            ctx.context.getString(resId)
        }
    }

    fun buildCaption(postUuid: String, login: String, text: String, links: List<PostLink>): SpannableString {
        val builder = SpannableStringBuilder().bold { append(login) }.append(" ").append(text)
        // Mentions get a CaptionClickListener with code 0 and post links get one with code 1, both
        // keyed by postUuid.
        val spannable = builder.highlightMentions(getItemContext(), CaptionClickListener(this, postUuid, 0))
        // login.length + 1 is where text starts in the caption, after the bold login and its
        // space; for login "ann" it is 4.
        spannable.applyPostLinks(getItemContext(), links, login.length + 1, CaptionClickListener(this, postUuid, 1))
        return spannable
    }

    /**
     * audioPlayer and getScope both return the optional player passed in as tagsHandler.
     */
    final override fun audioPlayer(): AudioRecordPlayer? = tagsHandler

    final override fun itemListener(): ItemListener = actions

    /**
     * An open no-op, while onViewDetached is a final no-op, so subclasses can react only to
     * attach.
     */
    override fun onViewAttached() {}

    final override fun onViewDetached() {}

    /**
     * coroutineScope and getActions return the same scope, so both interfaces share one
     * SupervisorJob.
     */
    final override fun coroutineScope(): CoroutineScope = scope

    fun bindHumanTags(humanTags: List<HumanTag>) {
        // Old tag views are removed first, so repeated binds do not stack tags, and a disabled
        // holder is left empty.
        tagsContainer.removeAllViews()
        if (!tagsEnabled) return
        for (tag in humanTags) {
            val ctx = tagsContainer.context
            val mappedTag = ContentTag(tag.uuid, tag.login, tag.avatar, tag.x, tag.y)
            val tagView = ContentTagView(ctx)
            tagView.setContentTag(mappedTag)
            tagView.setTag("PROFILE_TAG_TAG")
            val container = tagsContainer
            val parentWidth = container.width
            val parentHeight = container.height
            // A spec with size 0 and mode 0 is UNSPECIFIED, so the tag is measured at its natural
            // size.
            tagView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
            val tagWidth = tagView.measuredWidth
            val tagHeight = tagView.measuredHeight
            // Centre the tag horizontally on its point and keep it inside the container.
            val xPos = max(tag.x * parentWidth - tagWidth / 2, 0f)
            // For x 0.5 in a 1000 px wide container with a 200 px tag, the left margin is 500 -
            // 100 = 400, clamped between 0 and 800; the top margin is y times the height, capped
            // at the height minus the tag height.
            val yPos = max(tag.y * parentHeight, 0f)
            val maxX = parentWidth - tagWidth.toFloat()
            val params = RelativeLayout.LayoutParams(tagWidth, tagHeight).apply {
                setMargins(min(xPos, maxX).toInt(), min(yPos, parentHeight - tagHeight.toFloat()).toInt(), 0, 0)
            }
            container.addView(tagView, params)
            tagView.setOnClickListener { listener.openProfile(tag.uuid) }
        }
    }

    // AudioRecordScreen: the row's coroutine scope, the shared player, the listener that hears
    // the row's playback.
    override fun getActions(): CoroutineScope = scope

    override fun getScope(): AudioRecordPlayer? = tagsHandler

    /**
     * The PostActions listener also serves as the playback callback.
     */
    override fun getPlaybackState(): PlaybackCallback = listener

    override fun onItemLongClicked() {}
}
