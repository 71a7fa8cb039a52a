/*
 * Binds a flip post in the other layout, reusing VideoPostViewHolder's common binding and adding
 * its own input handling. After bindItem, bind puts touch listeners on the two checkboxes that
 * report like and favorite changes straight to the host. It also makes the title text open the
 * user's flips. Its view getters map the binding's widgets to the same roles as
 * FlipsDetailedViewHolder's, one for one.
 */
package app.common.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.ui.PlayerView

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.databinding.ItemOtherDetailedFlipsBinding
import com.torribex.live.presentation.views.SimpleEpandableTextView

import app.adapters.DiffComparable
import media.PlayerProvider as FlipsPresenter
import androidx.media3.datasource.cache.CacheDataSource.Factory as CacheDataSourceFactory
import app.adapters.DiffItem
import app.common.adapter.Other as FlipItem
import app.data.dao.SessionRepository
import app.content.OpenUserFlipsClickListener

class FlipsOtherViewHolder(
    binding: ItemOtherDetailedFlipsBinding,
    val host: FlipsPresenter,
    mediaLoader: CacheDataSourceFactory,
    eventTracker: SessionRepository
) : VideoPostViewHolder(binding, host, mediaLoader, eventTracker) {

    /**
     * The touch listeners consume every event, so the checkboxes never toggle or fire click
     * listeners themselves; the host call on press is their only effect.
     */
    override fun bind(item: DiffItem) {
        item as FlipItem
        bindItem(item)
        // Index 0 on the favorite box (ivLike) calls onLikeChanged, and index 1 on the like box
        // (ivFavorite) calls onFavoriteChanged.
        getFavoriteCheckBox().setOnTouchListener(FlipsTouchListener(this, item, 0))
        getLikeCheckBox().setOnTouchListener(FlipsTouchListener(this, item, 1))
        val titleText = (this.binding as ItemOtherDetailedFlipsBinding).titleText
        // Unlike in the detailed holder, the title text here never acts as a subscribe button.
        titleText.setOnClickListener(OpenUserFlipsClickListener(this, item))
    }

    /**
     * Callers such as CheckBoxClickListener reach widgets only through these getters, so a mapping
     * change here moves that role to another widget in this layout only.
     */
    override fun getAvatarView(): ShapeableImageView = (this.binding as ItemOtherDetailedFlipsBinding).sivUserAvatar

    override fun getLikeCheckBox(): MaterialCheckBox = (this.binding as ItemOtherDetailedFlipsBinding).ivFavorite

    override fun getCommentButton(): ImageView = (this.binding as ItemOtherDetailedFlipsBinding).ivComments

    override fun getFavoriteCheckBox(): MaterialCheckBox = (this.binding as ItemOtherDetailedFlipsBinding).ivLike

    override fun getShareButton(): ImageView = (this.binding as ItemOtherDetailedFlipsBinding).ivMoreActions

    override fun getPlaybackContainer(): ImageView = (this.binding as ItemOtherDetailedFlipsBinding).ibShare

    override fun getPlayIconView(): ImageView = (this.binding as ItemOtherDetailedFlipsBinding).ibWhatsUpShare

    override fun getSoundToggleView(): FrameLayout = (this.binding as ItemOtherDetailedFlipsBinding).flDescriptionBackground

    override fun getSoundOverlay(): FrameLayout = (this.binding as ItemOtherDetailedFlipsBinding).flVolumeButtonContainer

    override fun getThumbnailView(): AppCompatImageView = (this.binding as ItemOtherDetailedFlipsBinding).closeIcon

    override fun getSoundIconView(): ImageView = (this.binding as ItemOtherDetailedFlipsBinding).ivVolume

    override fun getActionsLayout(): LinearLayout = (this.binding as ItemOtherDetailedFlipsBinding).llShareButtonContainer

    override fun getPlayerView(): PlayerView = (this.binding as ItemOtherDetailedFlipsBinding).pvContent

    override fun getProgressSlider(): Slider = (this.binding as ItemOtherDetailedFlipsBinding).sbContentProgress

    override fun getCommentsCountView(): MaterialTextView = (this.binding as ItemOtherDetailedFlipsBinding).nameText

    override fun getDescriptionView(): SimpleEpandableTextView = (this.binding as ItemOtherDetailedFlipsBinding).tvDescription

    override fun getLikesCountView(): MaterialTextView = (this.binding as ItemOtherDetailedFlipsBinding).timeText

    override fun getLoginView(): TextView = (this.binding as ItemOtherDetailedFlipsBinding).tvNickname

    override fun getSharesCountView(): MaterialTextView = (this.binding as ItemOtherDetailedFlipsBinding).statusText

    override fun getTagsView(): TextView = (this.binding as ItemOtherDetailedFlipsBinding).tvTags
}
