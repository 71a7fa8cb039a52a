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
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.comment.holder.FeedItemViewHolder
import app.comment.holder.HumanTagsImageCallback
import app.common.binding.hideView
import app.common.binding.loadImageFull
import app.common.binding.setVisibleOrGone
import app.common.drawables.ContextDrawables
import app.data.dao.SessionRepository
import app.publication2.CommentsCountBinder
import app.publication2.PublicationCardBase
import app.publication2.PublicationItem
import app.subcomment.ItemTouchListener
import app.tags.SharedTagStore
import app.ui.binding.SectionedInflatedBinding
import app.ui.binding.SectionedLinearBinding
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

    val eventsHandler2: SessionRepository = eventsHandler

    /**
     * variant 1 expects a SectionedLinearBinding; 0 and any other value expect a
     * SectionedInflatedBinding. The cast throws ClassCastException if the binding passed in does
     * not match, and every getter below uses the same mapping.
     */
    override fun getPinIcon(): ImageView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).e.b
            1 -> (this as SectionedLinearBinding).e.b
            else -> (this as SectionedInflatedBinding).e.b
        }
    }

    override fun getLikeButton(): MaterialButton = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).b.c
            1 -> (this as SectionedLinearBinding).b.c
            else -> (this as SectionedInflatedBinding).b.c
        }
    }


    override fun getCheckBox(): MaterialCheckBox = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).b.d
            1 -> (this as SectionedLinearBinding).b.d
            else -> (this as SectionedInflatedBinding).b.d
        }
    }

    override fun getDescriptionView(): EllipsizedTextView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).d.c
            1 -> (this as SectionedLinearBinding).d.c
            else -> (this as SectionedInflatedBinding).d.c
        }
    }

    override fun getCommentButton(): ImageButton = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).e.d
            1 -> (this as SectionedLinearBinding).e.d
            else -> (this as SectionedInflatedBinding).e.d
        }
    }

    override fun getDateView(): TextView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).d.d
            1 -> (this as SectionedLinearBinding).d.d
            else -> (this as SectionedInflatedBinding).d.d
        }
    }

    override fun getFirstCommentView(): TextView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).d.e
            1 -> (this as SectionedLinearBinding).d.e
            else -> (this as SectionedInflatedBinding).d.e
        }
    }

    override fun getTitleView(): TextView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).e.e
            1 -> (this as SectionedLinearBinding).e.e
            else -> (this as SectionedInflatedBinding).e.e
        }
    }

    override fun getLikesButton(): MaterialButton = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).b.e
            1 -> (this as SectionedLinearBinding).b.e
            else -> (this as SectionedInflatedBinding).b.e
        }
    }

    override fun getLikedByView(): TextView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).d.g
            1 -> (this as SectionedLinearBinding).d.g
            else -> (this as SectionedInflatedBinding).d.g
        }
    }

    override fun getLikedByLabel(): TextView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).d.f
            1 -> (this as SectionedLinearBinding).d.f
            else -> (this as SectionedInflatedBinding).d.f
        }
    }


    override fun getView(): SimpleAudioRecordView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).d.b
            1 -> (this as SectionedLinearBinding).d.b
            else -> (this as SectionedInflatedBinding).d.b
        }
    }

    override fun getSecondCommentView(): TextView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).d.h
            1 -> (this as SectionedLinearBinding).d.h
            else -> (this as SectionedInflatedBinding).d.h
        }
    }

    override fun getCommentsCountView(): TextView  = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).d.i
            1 -> (this as SectionedLinearBinding).d.i
            else -> (this as SectionedInflatedBinding).d.i
        }
    }

    override fun getHashtagsView(): TextView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).d.j
            1 -> (this as SectionedLinearBinding).d.j
            else -> (this as SectionedInflatedBinding).d.j
        }
    }

    override fun getStatsButton(): MaterialButton = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).b.f
            1 -> (this as SectionedLinearBinding).b.f
            else -> (this as SectionedInflatedBinding).b.f
        }
    }

    override fun getStatisticButton(): MaterialButton = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).b.g
            1 -> (this as SectionedLinearBinding).b.g
            else -> (this as SectionedInflatedBinding).b.g
        }
    }

    override fun getContentView(): View = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).c.d
            1 -> (this as SectionedLinearBinding).c.d
            else -> (this as SectionedInflatedBinding).c.d
        }
    }

    override fun getAvatarView(): ShapeableImageView = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).e.f
            1 -> (this as SectionedLinearBinding).e.f
            else -> (this as SectionedInflatedBinding).e.f
        }
    }

    fun getShowHumanTagsButton() : ImageButton = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).c.c
            1 -> (this as SectionedLinearBinding).c.c
            else -> (this as SectionedInflatedBinding).c.c
        }
    }

    fun getImageView() : ImageView {
        val view = getBinding().run {
            when (variant) {
                0 -> (this as SectionedInflatedBinding).c.d
                1 -> (this as SectionedLinearBinding).c.d
                else -> (this as SectionedInflatedBinding).c.d
            }
        }
        // This is the same view as getContentView. The cast throws if that layout slot is not an
        // ImageView.
        return view as ImageView
    }

    override fun getTagsContainer(): RelativeLayout = getBinding().run {
        when (variant) {
            0 -> (this as SectionedInflatedBinding).c.e
            1 -> (this as SectionedLinearBinding).c.e
            else -> (this as SectionedInflatedBinding).c.e
        }
    }

    /**
     * Unregisters the holder, switches tags off and clears any tag views still shown for the
     * removed item.
     */
    override fun onItemRemoved() {
        ContextDrawables.unregister(this)
        tagsEnabled = false
        bindHumanTags(emptyList())
    }

    override fun onItemClicked() {
        // Drops the callback registered in bindPostContent for this image view.
        SharedTagStore.viewCallbacks.remove(getImageView())
    }

    override fun setGestureDetector(gestureDetector: GestureDetector) {
        // The listener returns the detector's result, so the image consumes only the events the
        // detector handles.
        getImageView().setOnTouchListener { view, motionEvent -> gestureDetector.onTouchEvent(motionEvent) }
    }

    override fun bindSubclass(postItem: PublicationItem) {
        // first() throws NoSuchElementException when the item has no non-audio media, unlike
        // bindPostContent, which tolerates it.
        val tags: List<HumanTag> = postItem.mediaWithoutAudio.first().humanTags
        // This flips the flag on every call, so repeated calls alternate between showing and
        // hiding the tags.
        tagsEnabled = !tagsEnabled
        bindHumanTags(tags)
    }

    override fun bindCommentsCount(item: PublicationItem) {
        // Throws if the item is not a PublicationCardBase. On the custom-count path it must also
        // be a CommentsCountBinder.
        item as PublicationCardBase
        if (item.hasCustomCommentsCount) {
            (item as CommentsCountBinder).bindCommentsCount(getCommentsCountView(), item.commentsCount)
        } else {
            super.bindCommentsCount(item)
        }
    }

    override fun bind(item: DiffComparable) {
        // Any item bound here must be a PublicationCardBase, or the cast throws.
        item as PublicationCardBase
        bindPostItem(item)
    }


    fun bindPostItem(m: PublicationCardBase) {
        // Only variant 0 gets the checkbox touch listener. Other variants bind content alone.
        when (variant) {
            0 -> {
                bindPostContent(m)
                getCheckBox().setOnTouchListener(ItemTouchListener(this, m, 5))
            }
            else -> bindPostContent(m)
        }
    }

    fun bindPostContent(item: PublicationCardBase) {
        bindPostContentBase(item)
        getTitleView().setText(item.titleResId)
        val media = item.mediaWithoutAudio.firstOrNull()
        val urlPath = media?.urlPath
        // Scales the first non-audio media to full screen width while keeping its aspect ratio,
        // e.g. a screen width of 1080 and an 800x600 image give 1080 * 600 / 800 = 810. With no
        // media the result is 0.
        val height = if (media != null) (listener.screenWidth().toFloat() * media.height / media.width).toInt() else 0
        getImageView().updateLayoutParams<FrameLayout.LayoutParams> {
            // A height of 0 falls back to a square of screen width.
            this.height = if (height == 0) listener.screenWidth() else height
        }
        getImageView().loadImageFull(urlPath, true)
        // Resets per-post tag state so a recycled holder starts with tags off and the container
        // hidden.
        tagsEnabled = false

        val tags: List<HumanTag> = item.mediaWithoutAudio.firstOrNull()?.humanTags ?: emptyList()
        getTagsContainer().hideView()
        getShowHumanTagsButton().setVisibleOrGone(tags.isNotEmpty())

        if (tags.isNotEmpty()) {
            getShowHumanTagsButton().setOnClickListener { onShowHumanTagsClick(tags, item) }
        } else {
            // Clears any listener left from a previously bound post that had tags.
            getShowHumanTagsButton().setOnClickListener(null)
        }

        // A new object on every bind, so the tag never keeps the instance from an earlier bind.
        getImageView().setTag(R.id.viewTreeObserver, Any())

        // Keyed by the image view, so rebinding a recycled view replaces its previous callback
        // instead of adding another. onItemClicked removes this entry.
        SharedTagStore.viewCallbacks[getImageView()] = HumanTagsImageCallback(this, item, 0)
    }
}
