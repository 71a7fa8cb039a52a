/*
 * Builds an ItemProfileHeaderBinding by hand from item_profile_header. It inflates the layout,
 * optionally attaches it, looks up each required child by id and fails at once if any is absent,
 * then passes the found views to the binding constructor. Several ids are checked only for
 * presence and are not kept. Fields read elsewhere, such as sivUserAvatar, headerTop,
 * headerBottom, headerLoading and headerContent, come from here.
 */
package app.profile.ui

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.R
import com.torribex.live.presentation.views.ExpandableTextView
import com.torribex.live.presentation.views.ShineView
import com.torribex.live.presentation.views.UploadContentInfoView
import app.ui.binding.ConstraintBinding
import databinding.ItemProfileHeaderBinding

/**
 * Has the (inflater, parent, attach) shape of generated inflate methods, so it can be passed
 * wherever such an inflater function is expected.
 */
object ProfileHeaderBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemProfileHeaderBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        shouldAttachToParent: Boolean
    ): ItemProfileHeaderBinding {
        // Inflated with attachToRoot false, so the container supplies layout params but the
        // returned view is the layout root itself, not the parent.
        val view = inflater.inflate(R.layout.item_profile_header, container, false)
        if (shouldAttachToParent) {
            // The container must be non-null when attaching; a null container here throws
            // NullPointerException.
            container!!.addView(view)
        }

        // Reports a required child view that is absent from the given layout root
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // findChildViewById searches below the given root, not the root itself. A missing id
        // throws NullPointerException naming the resource, while a view of the wrong type throws
        // ClassCastException from the cast instead.
        val headerTop = ViewBindings.findChildViewById<View>(view, R.id.headerTop) as ConstraintLayout? ?: missingView(view, R.id.headerTop)
        val headerBottom = ViewBindings.findChildViewById<View>(view, R.id.headerBottom) as ConstraintLayout? ?: missingView(view, R.id.headerBottom)
        val progressIndicator = ViewBindings.findChildViewById<View>(view, R.id.itemDetailProgressIndicator) as CircularProgressIndicator?
            ?: missingView(view, R.id.itemDetailProgressIndicator)
        val firstCard = ViewBindings.findChildViewById<View>(view, R.id.firstCard) as MaterialCardView? ?: missingView(view, R.id.firstCard)
        val secondCard = ViewBindings.findChildViewById<View>(view, R.id.secondCard) as MaterialCardView? ?: missingView(view, R.id.secondCard)
        val thirdCard = ViewBindings.findChildViewById<View>(view, R.id.thirdCard) as MaterialCardView? ?: missingView(view, R.id.thirdCard)
        val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loadingView) as View? ?: missingView(view, R.id.loadingView)
        // Must be a ConstraintLayout, since it backs the headerLoading binding.
        val loadingLayout = loadingView as ConstraintLayout
        // Looked up inside loadingView only, to check that the placeholder's icon and title exist;
        // the results are not stored.
        ViewBindings.findChildViewById<View>(loadingView, R.id.notificationIcon) as ShapeableImageView? ?: missingView(loadingView, R.id.notificationIcon)
        ViewBindings.findChildViewById<View>(loadingView, R.id.notificationTitle) as TextView? ?: missingView(loadingView, R.id.notificationTitle)
        // Wraps the checked placeholder layout; HeaderStateCollector toggles the visibility of its
        // root.
        val headerLoading = ConstraintBinding(loadingLayout, 2)
        // Presence-only check, like headerSpace, locationLabel, watchersLabel and timeLabel below;
        // none of these reaches the binding.
        ViewBindings.findChildViewById<View>(view, R.id.guidelineHeader) as Guideline? ?: missingView(view, R.id.guidelineHeader)
        // Binding names differ from ids here and below (for example, firstButton comes from
        // backButton), so keep each pairing intact when editing ids.
        val firstButton = ViewBindings.findChildViewById<View>(view, R.id.backButton) as ImageButton? ?: missingView(view, R.id.backButton)
        val secondButton = ViewBindings.findChildViewById<View>(view, R.id.liveChatSecondButton) as ImageButton? ?: missingView(view, R.id.liveChatSecondButton)
        val thirdButton = ViewBindings.findChildViewById<View>(view, R.id.thirdButton) as ImageButton? ?: missingView(view, R.id.thirdButton)
        val firstImage = ViewBindings.findChildViewById<View>(view, R.id.profileHeaderFirstImage) as ImageView? ?: missingView(view, R.id.profileHeaderFirstImage)
        val secondImage = ViewBindings.findChildViewById<View>(view, R.id.fragmentChatImage) as ImageView? ?: missingView(view, R.id.fragmentChatImage)
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.itemDetailRecyclerView) as RecyclerView? ?: missingView(view, R.id.itemDetailRecyclerView)
        ViewBindings.findChildViewById<View>(view, R.id.headerSpace) as Space? ?: missingView(view, R.id.headerSpace)
        val shapeableImage = ViewBindings.findChildViewById<View>(view, R.id.shapeableImage) as ShapeableImageView? ?: missingView(view, R.id.shapeableImage)
        // Stored as sivUserAvatar, the view that AvatarUpdater applies the viewed state to.
        val sivUserAvatar = ViewBindings.findChildViewById<View>(view, R.id.labeledViewsAvatar) as ShapeableImageView? ?: missingView(view, R.id.labeledViewsAvatar)
        val shineView = ViewBindings.findChildViewById<View>(view, R.id.itemDetailShineView) as ShineView? ?: missingView(view, R.id.itemDetailShineView)
        val expandableText = ViewBindings.findChildViewById<View>(view, R.id.expandableText) as ExpandableTextView? ?: missingView(view, R.id.expandableText)
        val firstText = ViewBindings.findChildViewById<View>(view, R.id.itemDetailFirstText) as TextView? ?: missingView(view, R.id.itemDetailFirstText)
        val secondText = ViewBindings.findChildViewById<View>(view, R.id.itemDetailSecondText) as TextView? ?: missingView(view, R.id.itemDetailSecondText)
        ViewBindings.findChildViewById<View>(view, R.id.locationLabel) as TextView? ?: missingView(view, R.id.locationLabel)
        val thirdText = ViewBindings.findChildViewById<View>(view, R.id.itemDetailThirdText) as TextView? ?: missingView(view, R.id.itemDetailThirdText)
        ViewBindings.findChildViewById<View>(view, R.id.watchersLabel) as TextView? ?: missingView(view, R.id.watchersLabel)
        val fourthText = ViewBindings.findChildViewById<View>(view, R.id.itemDetailFourthText) as TextView? ?: missingView(view, R.id.itemDetailFourthText)
        ViewBindings.findChildViewById<View>(view, R.id.timeLabel) as TextView? ?: missingView(view, R.id.timeLabel)
        val fifthText = ViewBindings.findChildViewById<View>(view, R.id.itemDetailFifthText) as TextView? ?: missingView(view, R.id.itemDetailFifthText)
        val sixthText = ViewBindings.findChildViewById<View>(view, R.id.sixthText) as TextView? ?: missingView(view, R.id.sixthText)
        // Custom views follow the same rule: absent gives NullPointerException, wrong type gives
        // ClassCastException.
        val firstUploadInfo = ViewBindings.findChildViewById<View>(view, R.id.firstUploadInfo) as UploadContentInfoView?
            ?: missingView(view, R.id.firstUploadInfo)
        val secondUploadInfo = ViewBindings.findChildViewById<View>(view, R.id.secondUploadInfo) as UploadContentInfoView?
            ?: missingView(view, R.id.secondUploadInfo)
        // HeaderStateCollector shows this only when not loading, opposite to the loading
        // placeholder.
        val headerContent = ViewBindings.findChildViewById<View>(view, R.id.headerContent) as View? ?: missingView(view, R.id.headerContent)

        // Arguments are positional and must follow the binding constructor's parameter order. The
        // root cast fails unless item_profile_header's root is a LinearLayout.
        return ItemProfileHeaderBinding(
            view as LinearLayout, headerTop,
            headerBottom, progressIndicator, firstCard, secondCard, thirdCard,
            headerLoading, firstButton, secondButton, thirdButton, firstImage,
            secondImage, recyclerView, shapeableImage, sivUserAvatar, shineView,
            expandableText, firstText, secondText, thirdText, fourthText,
            fifthText, sixthText, firstUploadInfo, secondUploadInfo, headerContent
        )
    }
}
