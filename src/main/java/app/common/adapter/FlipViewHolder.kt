package app.common.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import app.adapters.DiffComparable
import app.cache.CacheDataSourceFactory
import app.flips.FlipsActions
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.databinding.ItemMineDetailedFlipsBinding
import com.torribex.live.presentation.views.SimpleEpandableTextView

class FlipViewHolder(
    binding: ViewBinding,
    flipsActions: FlipsActions,
    cache: CacheDataSourceFactory,
    sessionRepository: app.data.dao.SessionRepository
) : VideoPostViewHolder(binding, flipsActions, cache, sessionRepository) {
    /**
     * The item must be a MinePost, or the cast throws ClassCastException. ViewHolderFactory with
     * viewType 0 only accepts MinePost.
     */
    override fun bind(item: DiffComparable) {
        val post = item as MinePost

        bindPost(post)

        // The icon is chosen after bindPost, so it replaces any image bindPost set on
        // commentButton during this bind.
        val icon = if (post.isCommentsHiden) {
            R.drawable.ic_just_message_hide
        } else {
            R.drawable.ic_just_message
        }

        commentButton.setImageResource(icon)
    }

    /**
     * Every property below casts binding again, so this holder only works with an
     * ItemMineDetailedFlipsBinding. Any other binding type throws ClassCastException on first
     * access.
     */
    override val avatarView: ShapeableImageView
        get() = (binding as ItemMineDetailedFlipsBinding).sivUserAvatar

    override val likeCheckBox: MaterialCheckBox
        get() = (binding as ItemMineDetailedFlipsBinding).ivFavorite

    override val commentButton: ImageView
        get() = (binding as ItemMineDetailedFlipsBinding).ivComments

    override val favoriteCheckBox: MaterialCheckBox
        get() = (binding as ItemMineDetailedFlipsBinding).ivLike

    override val shareButton: ImageView
        get() = (binding as ItemMineDetailedFlipsBinding).ivMoreActions

    override val shareIconView: ImageView
        get() = (binding as ItemMineDetailedFlipsBinding).ibShare

    override val playIconView: ImageView
        get() = (binding as ItemMineDetailedFlipsBinding).ibWhatsUpShare

    override val playbackContainer: FrameLayout
        get() =(binding as ItemMineDetailedFlipsBinding).flDescriptionBackground

    override val soundOverlay: FrameLayout
        get() = (binding as ItemMineDetailedFlipsBinding).flVolumeButtonContainer

    /**
     * Declared nullable by the parent type. A binding from MineDetailedFlipsInflater always
     * carries this view, because that inflater throws when it is absent.
     */
    override val thumbnailView: AppCompatImageView?
        get() = (binding as ItemMineDetailedFlipsBinding).thumbnailView

    override val soundToggleView: ImageView
        get() = (binding as ItemMineDetailedFlipsBinding).ivVolume

    override val actionsLayout: LinearLayout
        get() = (binding as ItemMineDetailedFlipsBinding).llShareButtonContainer

    override val playerView: PlayerView
        get() = (binding as ItemMineDetailedFlipsBinding).pvContent

    override val progressSlider: Slider
        get() = (binding as ItemMineDetailedFlipsBinding).sbContentProgress

    /**
     * As with thumbnailView, the inflater requires this view, so it is present when the binding
     * comes from MineDetailedFlipsInflater.
     */
    override val commentsCountView: MaterialTextView?
        get() = (binding as ItemMineDetailedFlipsBinding).commentsCountView

    override val descriptionView: SimpleEpandableTextView
        get() = (binding as ItemMineDetailedFlipsBinding).tvDescription

    override val likesCountView: MaterialTextView?
        get() = (binding as ItemMineDetailedFlipsBinding).likesCountView

    override val loginView: TextView
        get() = (binding as ItemMineDetailedFlipsBinding).tvNickname

    override val sharesCountView: MaterialTextView?
        get() = (binding as ItemMineDetailedFlipsBinding).sharesCountView

    override val tagsView: TextView
        get() =(binding as ItemMineDetailedFlipsBinding).tvTags
}
