/*
 * Binds a flip post in the detailed layout and adds a subscribe button to what VideoPostViewHolder
 * shows. bind fills the common content through bindItem, then sets the button's label, icon and
 * listener from isSubscribed, and hides the button when subscribed. A SubmitEvent payload later
 * refreshes the button without a full rebind; every other payload goes to the base class. The view
 * getters expose the binding's widgets to shared code such as CheckBoxClickListener.
 */
package app.common.adapter

import android.view.View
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
import com.torribex.live.R
import com.torribex.live.databinding.ItemOtherDetailedFlipsBinding
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment
import com.torribex.live.presentation.views.SimpleEpandableTextView

import app.adapters.DiffComparable
import media.PlayerProvider as FlipsPresenter
import androidx.media3.datasource.cache.CacheDataSource.Factory as CacheDataSourceFactory
import app.adapters.DiffItem
import app.common.adapter.Other as FlipItem
import app.data.dao.SessionRepository

class FlipsDetailedViewHolder(
    binding: ItemOtherDetailedFlipsBinding,
    val host: FlipsPresenter,
    mediaLoader: CacheDataSourceFactory,
    eventTracker: SessionRepository
) : VideoPostViewHolder(binding, host, mediaLoader, eventTracker) {

    /**
     * A full bind hides the button for subscribed users on every page, unlike the payload path,
     * which can keep it on the current page.
     */
    override fun bind(item: DiffItem) {
        item as FlipItem
        super.bindItem(item)
        val isSubscribed = item.isSubscribed
        updateSubscribeButton(item, isSubscribed)
        setSubscribeButtonVisible(!isSubscribed)
    }

    /**
     * Each getter casts the binding back to the type given to the constructor and hands one widget
     * to shared code. Here the like box is ivFavorite and the favorite box is ivLike, so changing
     * a mapping changes which widget takes that role.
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

    /**
     * Only SubmitEvent payloads are handled here; payload.value must be a Boolean, or the cast
     * throws.
     */
    override fun applyPayload(item: FlipListItem, payload: Any) {
        item as FlipItem
        if (payload is SubmitEvent) {
            // Each subscription event replaces the share button's listener with
            // DetailedFlipsClickListener index 0.
            getShareButton().setOnClickListener(DetailedFlipsClickListener(this, item, 0))
            val isSubscribed = payload.value as Boolean
            updateSubscribeButton(item, isSubscribed)
            if (isSubscribed) {
                // Once subscribed, the button stays only on the page the pager currently shows
                setSubscribeButtonVisible(host.secondary.pager.currentItem == adapterPosition)
            } else {
                // After unsubscribing, the button is always shown, offering the subscribe action
                // again.
                setSubscribeButtonVisible(true)
            }
        } else {
            super.applyPayload(item, payload)
        }
    }

    /**
     * When subscribed, the button shows no icon and the subscribed label, and its listener is
     * removed so taps do nothing. Otherwise it shows the start icon at its intrinsic size and the
     * subscribe text, with DetailedFlipsClickListener index 1.
     */
    fun updateSubscribeButton(item: FlipItem, isSubscribed: Boolean) {
        val titleText = (this.binding as ItemOtherDetailedFlipsBinding).titleText
        if (isSubscribed) {
            titleText.setCompoundDrawables(null, null, null, null)
            titleText.setText(R.string.label_subs)
            titleText.setOnClickListener(null)
        } else {
            titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.film_output, 0, 0, 0)
            titleText.setText(R.string.subscribe_on_action_text)
            titleText.setOnClickListener(DetailedFlipsClickListener(this, item, 1))
        }
    }

    /**
     * GONE is used rather than INVISIBLE, so the hidden button takes no layout space.
     */
    fun setSubscribeButtonVisible(isVisible: Boolean) {
        val svSubscribeButton = (this.binding as ItemOtherDetailedFlipsBinding).svSubscribeButton
        if (isVisible) {
            svSubscribeButton.setVisibility(View.VISIBLE)
        } else {
            svSubscribeButton.setVisibility(View.GONE)
        }
    }
}
