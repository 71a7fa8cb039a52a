/*
 * Builds a PostVideoScaleBinding from fragment_post_video_scale. The layout is inflated detached,
 * added to the parent when attach is true, and then eight child views are looked up by id in a
 * fixed order. Each lookup ends in an elvis throw, so the first missing view stops the build with
 * a NullPointerException whose message is the resolved resource name, and later views are not
 * checked. Three of the looked-up views only decide success and are then discarded. The binding
 * receives the ConstraintLayout root plus five views.
 */
package app.postvideo

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import app.ui.binding.PostVideoScaleBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.R

object PostVideoScaleInflater : (LayoutInflater, ViewGroup?, Boolean) -> PostVideoScaleBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): PostVideoScaleBinding {
        val layoutId = R.layout.fragment_post_video_scale
        val rootView = inflater.inflate(layoutId, parent, false)

        // A null parent with attach true fails here at the !! operator, before any lookup runs.
        if (attach) parent!!.addView(rootView)

        // This local extension lets each Int id search the children of rootView. It returns null
        // instead of throwing, which leaves the error message to each caller below.
        fun Int.find(): View? = ViewBindings.findChildViewById<View>(rootView, this)

        return rootView.run {
            // Worked case: if this first view is absent, the message is the resource name for
            // R.id.buttonProgressListButton, and none of the seven later lookups run.
            val backButton = (2131362033.find() as ImageButton?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resources.getResourceName(R.id.buttonProgressListButton))

            val endButton = (2131362036.find() as MaterialButton?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resources.getResourceName(R.id.flipsPublishPreviewFirstButton))

            val nextButton = (2131362045.find() as MaterialButton?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resources.getResourceName(R.id.flipsPublishPreviewSecondButton))

            // Required view that the binding does not keep
            (2131362121.find() as ConstraintLayout?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resources.getResourceName(R.id.scaleContainerLayout))

            val progressBar = (2131362157.find() as CircularProgressIndicator?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resources.getResourceName(R.id.progressBar))

            // Required view that the binding does not keep
            (2131362169.find() as MaterialCardView?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resources.getResourceName(R.id.previewCard))

            val playerView = (2131362919.find() as PlayerView?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resources.getResourceName(R.id.flipsPublishPreviewPlayerView))

            // Required view that the binding does not keep
            (2131363298.find() as TextView?)
                ?: throw NullPointerException("Missing required view with ID: " +
                        resources.getResourceName(R.id.cardItemSubtitleText))

            // This cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // even after all eight lookups have passed.
            PostVideoScaleBinding(
                this as ConstraintLayout,
                backButton,
                endButton,
                nextButton,
                progressBar,
                playerView
            )
        }
    }
}
