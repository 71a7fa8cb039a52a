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
import com.torribex.live.presentation.views.ExpandableTextView
import com.torribex.live.presentation.views.ShineView
import com.torribex.live.presentation.views.UploadContentInfoView
import app.ui.binding.ConstraintBinding
import databinding.ItemProfileHeaderBinding

/**
 * Builds ItemProfileHeaderBinding by hand. Every child id looked up below must exist, or inflation
 * fails with a NullPointerException naming that id.
 */
object ProfileHeaderBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemProfileHeaderBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        shouldAttachToParent: Boolean
    ): ItemProfileHeaderBinding {
        // Inflated with attachToRoot false, so the returned view is the layout root and not
        // container. Attaching is done explicitly below.
        val view = inflater.inflate(2131558654, container, false)
        if (shouldAttachToParent) {
            // container must be non-null whenever attaching is requested, or this throws.
            container!!.addView(view)
        }

        // Reports a required child view that is absent from the given layout root
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val headerTop = ViewBindings.findChildViewById<View>(view, 2131362117) as ConstraintLayout? ?: missingView(view, 2131362117)
        val headerBottom = ViewBindings.findChildViewById<View>(view, 2131362118) as ConstraintLayout? ?: missingView(view, 2131362118)
        val progressIndicator = ViewBindings.findChildViewById<View>(view, 2131362156) as CircularProgressIndicator?
            ?: missingView(view, 2131362156)
        val firstCard = ViewBindings.findChildViewById<View>(view, 2131362170) as MaterialCardView? ?: missingView(view, 2131362170)
        val secondCard = ViewBindings.findChildViewById<View>(view, 2131362172) as MaterialCardView? ?: missingView(view, 2131362172)
        val thirdCard = ViewBindings.findChildViewById<View>(view, 2131362173) as MaterialCardView? ?: missingView(view, 2131362173)
        val loadingView = ViewBindings.findChildViewById<View>(view, 2131362259) as View? ?: missingView(view, 2131362259)
        // The loading child must be a ConstraintLayout, or this cast throws.
        val loadingLayout = loadingView as ConstraintLayout
        // These two lookups only check presence. Their results are not passed to the binding.
        ViewBindings.findChildViewById<View>(loadingView, 2131362879) as ShapeableImageView? ?: missingView(loadingView, 2131362879)
        ViewBindings.findChildViewById<View>(loadingView, 2131363220) as TextView? ?: missingView(loadingView, 2131363220)
        val headerLoading = ConstraintBinding(loadingLayout, 2)
        // Lookups whose result is discarded, here and below, exist only to fail early when a
        // required view is missing.
        ViewBindings.findChildViewById<View>(view, 2131362386) as Guideline? ?: missingView(view, 2131362386)
        val firstButton = ViewBindings.findChildViewById<View>(view, 2131362417) as ImageButton? ?: missingView(view, 2131362417)
        val secondButton = ViewBindings.findChildViewById<View>(view, 2131362419) as ImageButton? ?: missingView(view, 2131362419)
        val thirdButton = ViewBindings.findChildViewById<View>(view, 2131362421) as ImageButton? ?: missingView(view, 2131362421)
        val firstImage = ViewBindings.findChildViewById<View>(view, 2131362483) as ImageView? ?: missingView(view, 2131362483)
        val secondImage = ViewBindings.findChildViewById<View>(view, 2131362486) as ImageView? ?: missingView(view, 2131362486)
        val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362810) as RecyclerView? ?: missingView(view, 2131362810)
        ViewBindings.findChildViewById<View>(view, 2131362816) as Space? ?: missingView(view, 2131362816)
        val shapeableImage = ViewBindings.findChildViewById<View>(view, 2131362886) as ShapeableImageView? ?: missingView(view, 2131362886)
        val sivUserAvatar = ViewBindings.findChildViewById<View>(view, 2131362887) as ShapeableImageView? ?: missingView(view, 2131362887)
        val shineView = ViewBindings.findChildViewById<View>(view, 2131362956) as ShineView? ?: missingView(view, 2131362956)
        val expandableText = ViewBindings.findChildViewById<View>(view, 2131363214) as ExpandableTextView? ?: missingView(view, 2131363214)
        val firstText = ViewBindings.findChildViewById<View>(view, 2131363236) as TextView? ?: missingView(view, 2131363236)
        val secondText = ViewBindings.findChildViewById<View>(view, 2131363256) as TextView? ?: missingView(view, 2131363256)
        ViewBindings.findChildViewById<View>(view, 2131363257) as TextView? ?: missingView(view, 2131363257)
        val thirdText = ViewBindings.findChildViewById<View>(view, 2131363279) as TextView? ?: missingView(view, 2131363279)
        ViewBindings.findChildViewById<View>(view, 2131363280) as TextView? ?: missingView(view, 2131363280)
        val fourthText = ViewBindings.findChildViewById<View>(view, 2131363282) as TextView? ?: missingView(view, 2131363282)
        ViewBindings.findChildViewById<View>(view, 2131363283) as TextView? ?: missingView(view, 2131363283)
        val fifthText = ViewBindings.findChildViewById<View>(view, 2131363301) as TextView? ?: missingView(view, 2131363301)
        val sixthText = ViewBindings.findChildViewById<View>(view, 2131363302) as TextView? ?: missingView(view, 2131363302)
        val firstUploadInfo = ViewBindings.findChildViewById<View>(view, 2131363314) as UploadContentInfoView?
            ?: missingView(view, 2131363314)
        val secondUploadInfo = ViewBindings.findChildViewById<View>(view, 2131363316) as UploadContentInfoView?
            ?: missingView(view, 2131363316)
        val headerContent = ViewBindings.findChildViewById<View>(view, 2131363350) as View? ?: missingView(view, 2131363350)

        // Arguments must follow the ItemProfileHeaderBinding constructor order. The cast requires
        // the layout root to be a LinearLayout.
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
