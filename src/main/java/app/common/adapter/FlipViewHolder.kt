/*
 * Binds a Mine post into the item_mine_detailed_flips layout for a video post row. bind hands the
 * post to the inherited bindItem, then sets the comment button icon from the post's
 * hidden-comments flag. Each view the parent type asks for comes from a getter that casts the
 * holder's binding to ItemMineDetailedFlipsBinding and returns one of its fields. The holder must
 * therefore be built with a binding of that class, as ViewHolderFactory does for viewType 0.
 */
package app.common.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.common.adapter.Mine as MinePost
import androidx.media3.datasource.cache.CacheDataSource.Factory as CacheDataSourceFactory
import app.flips.callbacks.FlipsCallbacks as FlipsActions
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.databinding.ItemMineDetailedFlipsBinding
import com.torribex.live.presentation.views.SimpleEpandableTextView

/**
 * Supplies VideoPostViewHolder with concrete views. It adds no fields of its own, so all state
 * lives in the parent and in the binding passed in.
 */
class FlipViewHolder(
    binding: ViewBinding,
    flipsActions: FlipsActions,
    cache: CacheDataSourceFactory,
    sessionRepository: app.data.dao.SessionRepository
) : VideoPostViewHolder(binding, flipsActions, cache, sessionRepository) {
    override fun bind(item: DiffItem) {
        // The cast throws ClassCastException for any other DiffItem. ViewHolderFactory routes only
        // items that pass its is MinePost check to this holder.
        val post = item as MinePost

        bindItem(post)

        // The icon is chosen after bindItem, so it replaces any image bindItem set on
        // commentButton during this bind.
        val icon = if (post.isCommentsHiden) {
            R.drawable.ic_just_message_hide
        } else {
            R.drawable.ic_just_message
        }

        // This is the same view that getCommentButton exposes to the parent, so bindItem and this
        // line both act on ivComments.
        getCommentButton().setImageResource(icon)
    }

    /**
     * Each getter repeats the cast on every call, so no typed reference is stored. A binding of
     * any other class makes every getter throw ClassCastException.
     */
    override fun getAvatarView(): ShapeableImageView = (binding as ItemMineDetailedFlipsBinding).sivUserAvatar

    override fun getLikeCheckBox(): MaterialCheckBox = (binding as ItemMineDetailedFlipsBinding).ivFavorite

    override fun getCommentButton(): ImageView = (binding as ItemMineDetailedFlipsBinding).ivComments

    override fun getFavoriteCheckBox(): MaterialCheckBox = (binding as ItemMineDetailedFlipsBinding).ivLike

    override fun getShareButton(): ImageView = (binding as ItemMineDetailedFlipsBinding).ivMoreActions

    override fun getPlaybackContainer(): ImageView = (binding as ItemMineDetailedFlipsBinding).ibShare

    override fun getPlayIconView(): ImageView = (binding as ItemMineDetailedFlipsBinding).ibWhatsUpShare

    override fun getSoundToggleView(): FrameLayout = (binding as ItemMineDetailedFlipsBinding).flDescriptionBackground

    override fun getSoundOverlay(): FrameLayout = (binding as ItemMineDetailedFlipsBinding).flVolumeButtonContainer

    /**
     * Declared non-null by the parent type. A binding from MineDetailedFlipsInflater always
     * carries this view, because that inflater throws when it is absent.
     */
    override fun getThumbnailView(): AppCompatImageView = (binding as ItemMineDetailedFlipsBinding).thumbnailView

    override fun getSoundIconView(): ImageView = (binding as ItemMineDetailedFlipsBinding).ivVolume

    override fun getActionsLayout(): LinearLayout = (binding as ItemMineDetailedFlipsBinding).llShareButtonContainer

    override fun getPlayerView(): PlayerView = (binding as ItemMineDetailedFlipsBinding).pvContent

    override fun getProgressSlider(): Slider = (binding as ItemMineDetailedFlipsBinding).sbContentProgress

    override fun getCommentsCountView(): MaterialTextView = (binding as ItemMineDetailedFlipsBinding).commentsCountView

    override fun getDescriptionView(): SimpleEpandableTextView = (binding as ItemMineDetailedFlipsBinding).tvDescription

    override fun getLikesCountView(): MaterialTextView = (binding as ItemMineDetailedFlipsBinding).likesCountView

    override fun getLoginView(): TextView = (binding as ItemMineDetailedFlipsBinding).tvNickname

    override fun getSharesCountView(): MaterialTextView = (binding as ItemMineDetailedFlipsBinding).sharesCountView

    override fun getTagsView(): TextView = (binding as ItemMineDetailedFlipsBinding).tvTags
}
