/*
 * Binds one feed post card whose views come from one of two binding layouts, chosen per holder by
 * variant: 1 means SectionedLinearBinding, and 0 or any other value means
 * SectionedInflatedBinding. Each getter casts the binding and reaches into its header, body, extra
 * or footer section to hand the superclass the view it asks for. bind casts the item, and
 * bindPostItem adds a like handler for variant 0 only. bindPostContent then sizes and loads the
 * first non-audio image and wires the human-tag toggle. The image view also keys an entry in
 * SharedTagStore.zoomListeners, which is added on each bind and removed in onItemClicked.
 */
package app.feed.post

import android.view.GestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import app.adapters.DiffItem
import app.audio2.AudioRecordPlayer
import app.comment.holder.FeedItemViewHolder
import app.common.binding.hide
import app.common.binding.loadImageDefault
import app.common.binding.setVisibleOrGone
import app.data.dao.SessionRepository
import app.publication2.PublicationItemCallback
import app.publication2.PublicationCardBase
import app.publication2.PublicationItem
import android.view.MotionEvent
import zoom.SharedTagStore
import app.ui.binding.SectionedInflatedBinding
import app.ui.binding.SectionedLinearBinding
import app.ui.binding.*
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.presentation.views.EllipsizedTextView
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView
import player.PostActions

/**
 * Post holder shared by several layouts; [variant] selects which binding type backs it.
 */
class PostMultiImageHolder(
    binding: ViewBinding,
    listener: PostActions,
    audioPlayerStateHolder: AudioRecordPlayer,
    eventsHandler: SessionRepository,
    val variant: Int
) : FeedItemViewHolder(binding, listener, audioPlayerStateHolder, eventsHandler) {

    /**
     * Exposes the constructor's repository as a public property, since the constructor parameter
     * itself is not declared as a val.
     */
    val eventsHandler2: SessionRepository = eventsHandler

    /**
     * A ClassCastException is thrown when binding is not the type that variant selects, and
     * extraSection!! throws if the layout lacks that section. Every getter below follows the same
     * rule.
     */
    override fun getPinIcon(): ImageView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).extraSection!!.ivConfirmedIcon
            1 -> (this as SectionedLinearBinding).extraSection!!.ivConfirmedIcon
            else -> (this as SectionedInflatedBinding).extraSection!!.ivConfirmedIcon
        }
    }

    /**
     * headerSection and bodySection are read without !!, unlike extraSection and footerSection, so
     * only the latter two can be absent without a compile error.
     */
    override fun getLikeButton(): MaterialButton = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).headerSection.cbBookmark
            1 -> (this as SectionedLinearBinding).headerSection.cbBookmark
            else -> (this as SectionedInflatedBinding).headerSection.cbBookmark
        }
    }


    override fun getCheckBox(): MaterialCheckBox = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).headerSection.cbLike
            1 -> (this as SectionedLinearBinding).headerSection.cbLike
            else -> (this as SectionedInflatedBinding).headerSection.cbLike
        }
    }

    override fun getDescriptionView(): EllipsizedTextView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).footerSection!!.etvDescription
            1 -> (this as SectionedLinearBinding).footerSection!!.etvDescription
            else -> (this as SectionedInflatedBinding).footerSection!!.etvDescription
        }
    }

    override fun getCommentButton(): ImageButton = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).extraSection!!.ibActionMore
            1 -> (this as SectionedLinearBinding).extraSection!!.ibActionMore
            else -> (this as SectionedInflatedBinding).extraSection!!.ibActionMore
        }
    }

    override fun getDateView(): TextView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).footerSection!!.tvDate
            1 -> (this as SectionedLinearBinding).footerSection!!.tvDate
            else -> (this as SectionedInflatedBinding).footerSection!!.tvDate
        }
    }

    override fun getFirstCommentView(): TextView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).footerSection!!.tvFirstComment
            1 -> (this as SectionedLinearBinding).footerSection!!.tvFirstComment
            else -> (this as SectionedInflatedBinding).footerSection!!.tvFirstComment
        }
    }

    override fun getTitleView(): TextView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).extraSection!!.tvNickname
            1 -> (this as SectionedLinearBinding).extraSection!!.tvNickname
            else -> (this as SectionedInflatedBinding).extraSection!!.tvNickname
        }
    }

    override fun getLikesButton(): MaterialButton = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).headerSection.ibAddComment
            1 -> (this as SectionedLinearBinding).headerSection.ibAddComment
            else -> (this as SectionedInflatedBinding).headerSection.ibAddComment
        }
    }

    override fun getLikedByView(): TextView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).footerSection!!.tvPeopleLiked
            1 -> (this as SectionedLinearBinding).footerSection!!.tvPeopleLiked
            else -> (this as SectionedInflatedBinding).footerSection!!.tvPeopleLiked
        }
    }

    override fun getLikedByLabel(): TextView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).footerSection!!.tvLikeLable
            1 -> (this as SectionedLinearBinding).footerSection!!.tvLikeLable
            else -> (this as SectionedInflatedBinding).footerSection!!.tvLikeLable
        }
    }


    override fun getView(): SimpleAudioRecordView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).footerSection!!.audioRecordView
            1 -> (this as SectionedLinearBinding).footerSection!!.audioRecordView
            else -> (this as SectionedInflatedBinding).footerSection!!.audioRecordView
        }
    }

    override fun getSecondCommentView(): TextView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).footerSection!!.tvSecondComment
            1 -> (this as SectionedLinearBinding).footerSection!!.tvSecondComment
            else -> (this as SectionedInflatedBinding).footerSection!!.tvSecondComment
        }
    }

    override fun getCommentsCountView(): TextView  = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).footerSection!!.tvSeeAllComments
            1 -> (this as SectionedLinearBinding).footerSection!!.tvSeeAllComments
            else -> (this as SectionedInflatedBinding).footerSection!!.tvSeeAllComments
        }
    }

    override fun getHashtagsView(): TextView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).footerSection!!.tvTags
            1 -> (this as SectionedLinearBinding).footerSection!!.tvTags
            else -> (this as SectionedInflatedBinding).footerSection!!.tvTags
        }
    }

    override fun getStatsButton(): MaterialButton = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).headerSection.ibShare
            1 -> (this as SectionedLinearBinding).headerSection.ibShare
            else -> (this as SectionedInflatedBinding).headerSection.ibShare
        }
    }

    override fun getStatisticButton(): MaterialButton = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).headerSection.ibStatistick
            1 -> (this as SectionedLinearBinding).headerSection.ibStatistick
            else -> (this as SectionedInflatedBinding).headerSection.ibStatistick
        }
    }

    override fun getMediaView(): View = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).bodySection.ivImage
            1 -> (this as SectionedLinearBinding).bodySection.ivImage
            else -> (this as SectionedInflatedBinding).bodySection.ivImage
        }
    }

    override fun getAvatarView(): ShapeableImageView = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).extraSection!!.sivUserAvatar
            1 -> (this as SectionedLinearBinding).extraSection!!.sivUserAvatar
            else -> (this as SectionedInflatedBinding).extraSection!!.sivUserAvatar
        }
    }

    fun getShowHumanTagsButton() : ImageButton = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).bodySection.ibShowHumanTags
            1 -> (this as SectionedLinearBinding).bodySection.ibShowHumanTags
            else -> (this as SectionedInflatedBinding).bodySection.ibShowHumanTags
        }
    }

    /**
     * Uses the same lookup as getMediaView, then narrows the result to ImageView. It throws
     * ClassCastException if a layout's ivImage is another kind of View.
     */
    fun getImageView() : ImageView {
        val view = binding.run {
            when (variant) {
                0 -> (this as SectionedInflatedBinding).bodySection.ivImage
                1 -> (this as SectionedLinearBinding).bodySection.ivImage
                else -> (this as SectionedInflatedBinding).bodySection.ivImage
            }
        }
        return view as ImageView
    }

    override fun getTagsContainer(): RelativeLayout = binding.run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).bodySection.rlHumanTags
            1 -> (this as SectionedLinearBinding).bodySection.rlHumanTags
            else -> (this as SectionedInflatedBinding).bodySection.rlHumanTags
        }
    }

    /**
     * Runs the superclass cleanup first, then switches tags off and binds an empty tag list, so a
     * removed card keeps no tag state.
     */
    override fun onItemRemoved() {
        super.onItemRemoved()
        tagsEnabled = false
        bindHumanTags(emptyList())
    }

    /**
     * Drops this card's zoom callback that bindPostContent registered. The key is the image view,
     * so exactly one entry is removed.
     */
    override fun onItemClicked() {
        SharedTagStore.zoomListeners.remove(getImageView())
    }

    override fun setGestureDetector(gestureDetector: GestureDetector) {
        // Forwards every touch on the image to the detector and returns the detector's result as
        // the consumed flag.
        getImageView().setOnTouchListener { view, motionEvent -> gestureDetector.onTouchEvent(motionEvent) }
    }

    /**
     * Flips tagsEnabled on each call, so repeated presses of the show-tags button alternate
     * between the two states. first() throws on an empty media list. Through the button, however,
     * this is reached only when the first media has tags, so that media exists.
     */
    override fun bindSubclass(postItem: PublicationItem) {
        val tags: List<HumanTag> = postItem.mediaWithoutAudio.first().humanTags
        tagsEnabled = !tagsEnabled
        bindHumanTags(tags)
    }

    /**
     * When comments are hidden, the count view gets item.comments through
     * PublicationItemCallback.bindText instead of the superclass's formatting. The cast throws if
     * the item does not implement that callback.
     */
    override fun bindCommentsCount(item: PublicationItem) {
        item as PublicationCardBase
        if (item.commentsHidden) {
            (item as PublicationItemCallback).bindText(getCommentsCountView(), item.comments)
        } else {
            super.bindCommentsCount(item)
        }
    }

    /**
     * Non-publication items fail the cast with ClassCastException.
     */
    override fun bind(item: DiffItem) {
        item as PublicationCardBase
        bindPostItem(item)
    }


    fun bindPostItem(m: PublicationCardBase) {
        when (variant) {
            0 -> {
                bindPostContent(m)
                // Only variant 0 gets this listener. A down event sends likePost(uuid, false), and
                // returning true for every event consumes the touch, so the checkbox never reaches
                // its own click or toggle handling.
                getCheckBox().setOnTouchListener { _, e -> if (e.action == MotionEvent.ACTION_DOWN) listener.likePost(m.uuid, false); true }
            }
            else -> bindPostContent(m)
        }
    }

    fun bindPostContent(item: PublicationCardBase) {
        // The superclass binds the shared fields first, so the lines below override anything it
        // set on the title, image and tag views.
        bindItem(item)
        getTitleView().text = item.login
        val media = item.mediaWithoutAudio.firstOrNull()
        val urlPath = media?.urlPath
        // The height keeps the media's aspect ratio at full screen width. For example, a screen
        // width of 1080 and media sized 1200 wide by 1600 high give 1080 * 1600 / 1200 = 1440.
        val height = if (media != null) (listener.screenWidth().toFloat() * media.height / media.width).toInt() else 0
        getImageView().updateLayoutParams<FrameLayout.LayoutParams> {
            // With no media, or a computed height of 0, the image falls back to a square of screen
            // width.
            this.height = if (height == 0) listener.screenWidth() else height
        }
        // urlPath is null when the post has no non-audio media.
        getImageView().loadImageDefault(urlPath, true)
        // Resets per-post tag state so a recycled holder starts with tags off and no tag shown.
        tagsEnabled = false

        val tags: List<HumanTag> = item.mediaWithoutAudio.firstOrNull()?.humanTags ?: emptyList()
        // Clears tag views left over from whichever post this recycled holder showed before.
        getTagsContainer().removeAllViews()
        getShowHumanTagsButton().setVisibleOrGone(tags.isNotEmpty())
        // Looked up by id with a safe call because this label is optional: layouts without it
        // return null and are skipped.
        itemView.findViewById<View>(R.id.imageSwitchALabel)?.setVisibleOrGone(tags.isNotEmpty())

        // The listener is set or cleared on every bind, so a recycled holder never keeps a handler
        // bound to an earlier post.
        if (tags.isNotEmpty()) {
            getShowHumanTagsButton().setOnClickListener { bindSubclass(item) }
        } else {
            getShowHumanTagsButton().setOnClickListener(null)
        }

        // Stores a fresh object under this tag key on each bind, so every bind leaves a distinct
        // value on the image view.
        getImageView().setTag(R.id.viewTreeObserver, Any())

        // Registering under the same image-view key replaces the previous entry, so each holder
        // has at most one callback. When invoked, the callback switches tags off and binds an
        // empty list.
        SharedTagStore.zoomListeners[getImageView()] = { tagsEnabled = false; bindHumanTags(emptyList()) }
    }
}
