/*
 * Builds an ItemMineDetailedFlipsBinding by inflating item_mine_detailed_flips and then looking up
 * its child views one at a time in a fixed order. Each lookup runs only after the previous one
 * succeeded. The first lookup that returns null ends the chain, and its id, kept in viewId,
 * becomes a resource name in the thrown NullPointerException. Twenty-five views are looked up:
 * five only have to exist and are dropped, and the other twenty, together with the
 * ConstraintLayout root, fill the binding. ViewHolderFactory passes the shared companion instance
 * to inflateBinding.
 */
package app.common.adapter

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.media3.ui.PlayerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.databinding.ItemMineDetailedFlipsBinding
import com.torribex.live.presentation.views.SimpleEpandableTextView

/**
 * Written as a Function3 so it can be passed wherever an inflate function of that shape is
 * expected, such as parent.inflateBinding.
 */
class MineDetailedFlipsInflater : Function3<LayoutInflater, ViewGroup, Boolean, ItemMineDetailedFlipsBinding> {
    /**
     * p1 does the inflating, p2 is the parent that supplies layout params, and p3 says whether the
     * new root is also added to p2.
     */
    override operator fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): ItemMineDetailedFlipsBinding {
        // attachToRoot is false so the call returns the layout's own root rather than p2. With
        // true, the root cast at the end and the binding's root would refer to p2 instead of the
        // inflated view.
        val root = p1.inflate(R.layout.item_mine_detailed_flips, p2, false)
        // When p3 is false, the caller must add the root to a parent itself.
        if (p3) {
            // The view is added before any lookup runs, so if a required child is missing, the
            // exception is thrown with the root already inside p2.
            p2.addView(root)
        }
        // viewId tracks the last looked-up view so a missing one can be reported
        var viewId = R.id.fl_description_background
        // findChildViewById searches root's descendants by id and returns null when none matches.
        // The nullable cast keeps a missing view as null, while a view of another class still
        // throws ClassCastException.
        val flDescriptionBackground = ViewBindings.findChildViewById<View>(root, viewId) as FrameLayout?
        if (flDescriptionBackground != null) {
            viewId = R.id.fl_volume_button_container
            // Each nested if runs only after the previous view was found, so lookups stop at the
            // first missing id and viewId is never overwritten past it.
            val flVolumeButtonContainer = ViewBindings.findChildViewById<View>(root, viewId) as FrameLayout?
            if (flVolumeButtonContainer != null) {
                viewId = R.id.guideline6
                // The guideline is only checked for presence; it is not passed to the binding.
                val guideline6 = ViewBindings.findChildViewById<View>(root, viewId) as Guideline?
                if (guideline6 != null) {
                    viewId = R.id.ib_share
                    val ibShare = ViewBindings.findChildViewById<View>(root, viewId) as ImageView?
                    if (ibShare != null) {
                        viewId = R.id.ib_whats_up_share
                        val ibWhatsUpShare = ViewBindings.findChildViewById<View>(root, viewId) as ImageView?
                        if (ibWhatsUpShare != null) {
                            viewId = R.id.iv_comments
                            // ivComments is the view on which FlipViewHolder's bind sets the
                            // comment icon.
                            val ivComments = ViewBindings.findChildViewById<View>(root, viewId) as ImageView?
                            if (ivComments != null) {
                                viewId = R.id.iv_just_message
                                // ivJustMessage is required but, like guideline6, is dropped after
                                // the check; no binding field holds it.
                                val ivJustMessage = ViewBindings.findChildViewById<View>(root, viewId) as ImageView?
                                if (ivJustMessage != null) {
                                    viewId = R.id.iv_favorite
                                    // A view with this id must be a MaterialCheckBox or a
                                    // subclass. Any other widget fails the cast here rather than
                                    // later in the holder.
                                    val ivFavorite = ViewBindings.findChildViewById<View>(root, viewId) as MaterialCheckBox?
                                    if (ivFavorite != null) {
                                        viewId = R.id.iv_like
                                        val ivLike = ViewBindings.findChildViewById<View>(root, viewId) as MaterialCheckBox?
                                        if (ivLike != null) {
                                            viewId = R.id.iv_more_actions
                                            // iv_more_actions is an ImageView, and
                                            // FlipViewHolder's getShareButton returns it.
                                            val ivMoreActions = ViewBindings.findChildViewById<View>(root, viewId) as ImageView?
                                            if (ivMoreActions != null) {
                                                viewId = R.id.thumbnailView
                                                val thumbnailView = ViewBindings.findChildViewById<View>(root, viewId) as AppCompatImageView?
                                                if (thumbnailView != null) {
                                                    viewId = R.id.iv_volume
                                                    // ivVolume becomes the sound icon view that
                                                    // FlipViewHolder exposes.
                                                    val ivVolume = ViewBindings.findChildViewById<View>(root, viewId) as ImageView?
                                                    if (ivVolume != null) {
                                                        viewId = R.id.ll_first_row_buttons
                                                        // The three row layouts are presence checks only.
                                                        val llFirstRowButtons = ViewBindings.findChildViewById<View>(root, viewId) as LinearLayout?
                                                        if (llFirstRowButtons != null) {
                                                            viewId = R.id.ll_second_row_buttons
                                                            val llSecondRowButtons = ViewBindings.findChildViewById<View>(root, viewId) as LinearLayout?
                                                            if (llSecondRowButtons != null) {
                                                                viewId = R.id.ll_third_row_buttons
                                                                val llThirdRowButtons = ViewBindings.findChildViewById<View>(root, viewId) as LinearLayout?
                                                                if (llThirdRowButtons != null) {
                                                                    viewId = R.id.ll_share_button_container
                                                                    // ll_share_button_container is the only LinearLayout
                                                                    // the binding keeps; FlipViewHolder returns it from
                                                                    // getActionsLayout.
                                                                    val llShareButtonContainer = ViewBindings.findChildViewById<View>(root, viewId) as LinearLayout?
                                                                    if (llShareButtonContainer != null) {
                                                                        viewId = R.id.pv_content
                                                                        // pvContent must be a media3 PlayerView, the view
                                                                        // FlipViewHolder returns from getPlayerView.
                                                                        val pvContent = ViewBindings.findChildViewById<View>(root, viewId) as PlayerView?
                                                                        if (pvContent != null) {
                                                                            viewId = R.id.sb_content_progress
                                                                            // The progress bar is a material Slider, returned by
                                                                            // FlipViewHolder's getProgressSlider.
                                                                            val sbContentProgress = ViewBindings.findChildViewById<View>(root, viewId) as Slider?
                                                                            if (sbContentProgress != null) {
                                                                                viewId = R.id.siv_user_avatar
                                                                                // The avatar must be a ShapeableImageView, the type
                                                                                // getAvatarView returns.
                                                                                val sivUserAvatar = ViewBindings.findChildViewById<View>(root, viewId) as ShapeableImageView?
                                                                                if (sivUserAvatar != null) {
                                                                                    viewId = R.id.commentsCountView
                                                                                    // The three count views are MaterialTextView, the
                                                                                    // class that FlipViewHolder's count getters declare.
                                                                                    val commentsCountView = ViewBindings.findChildViewById<View>(root, viewId) as MaterialTextView?
                                                                                    if (commentsCountView != null) {
                                                                                        viewId = R.id.tv_description
                                                                                        // The description must be a SimpleEpandableTextView,
                                                                                        // the type that both the binding field and
                                                                                        // getDescriptionView declare.
                                                                                        val tvDescription = ViewBindings.findChildViewById<View>(root, viewId) as SimpleEpandableTextView?
                                                                                        if (tvDescription != null) {
                                                                                            viewId = R.id.likesCountView
                                                                                            val likesCountView = ViewBindings.findChildViewById<View>(root, viewId) as MaterialTextView?
                                                                                            if (likesCountView != null) {
                                                                                                viewId = R.id.tv_nickname
                                                                                                // It is looked up as MaterialTextView, a TextView
                                                                                                // subclass, so getLoginView can still return it as a
                                                                                                // TextView.
                                                                                                val tvNickname = ViewBindings.findChildViewById<View>(root, viewId) as MaterialTextView?
                                                                                                if (tvNickname != null) {
                                                                                                    viewId = R.id.sharesCountView
                                                                                                    val sharesCountView = ViewBindings.findChildViewById<View>(root, viewId) as MaterialTextView?
                                                                                                    if (sharesCountView != null) {
                                                                                                        viewId = R.id.tv_tags
                                                                                                        // tv_tags is the last lookup; the binding is built
                                                                                                        // only when this one succeeds as well.
                                                                                                        val tvTags = ViewBindings.findChildViewById<View>(root, viewId) as MaterialTextView?
                                                                                                        if (tvTags != null) {
                                                                                                            // The root must be a ConstraintLayout or this cast
                                                                                                            // throws. The arguments follow the binding
                                                                                                            // constructor's order, so swapping two views of the
                                                                                                            // same type would still compile but would wire the
                                                                                                            // wrong views.
                                                                                                            return ItemMineDetailedFlipsBinding(
                                                                                                                root as ConstraintLayout,
                                                                                                                flDescriptionBackground,
                                                                                                                flVolumeButtonContainer,
                                                                                                                ibShare,
                                                                                                                ibWhatsUpShare,
                                                                                                                ivComments,
                                                                                                                ivFavorite,
                                                                                                                ivLike,
                                                                                                                ivMoreActions,
                                                                                                                thumbnailView,
                                                                                                                ivVolume,
                                                                                                                llShareButtonContainer,
                                                                                                                pvContent,
                                                                                                                sbContentProgress,
                                                                                                                sivUserAvatar,
                                                                                                                commentsCountView,
                                                                                                                tvDescription,
                                                                                                                likesCountView,
                                                                                                                tvNickname,
                                                                                                                sharesCountView,
                                                                                                                tvTags
                                                                                                            )
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. viewId then holds that lookup's id, because
        // each assignment happens just before its lookup. For example, if thumbnailView is absent
        // but every earlier view exists, viewId is R.id.thumbnailView and getResourceName returns
        // its package:type/name string.
        val resourceName = root.resources.getResourceName(viewId)
        val missingId = "Missing required view with ID: "
        // The inflater throws rather than returning null, so callers always get either a complete
        // binding or an exception.
        throw NullPointerException(missingId.plus(resourceName))

    }

    companion object {
        /**
         * The class has no fields, so this single instance serves every inflation.
         */
        val inflater : Function3<LayoutInflater, ViewGroup, Boolean, ItemMineDetailedFlipsBinding> =  MineDetailedFlipsInflater()

    }
}
