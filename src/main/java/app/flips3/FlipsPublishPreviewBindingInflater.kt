/*
 * Inflates the flips publish preview layout and builds its view binding, as a function object with
 * the standard inflate signature of inflater, parent and attach flag. Required child views are
 * checked in a fixed order. When every one exists, the root ConstraintLayout and four of the found
 * views go into the binding; otherwise a NullPointerException is thrown naming that id's resource.
 */
package app.flips3

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.torribex.live.R
import com.torribex.live.databinding.FragmentFlipsPublishPreviewBinding

object FlipsPublishPreviewBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentFlipsPublishPreviewBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentFlipsPublishPreviewBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // so the child lookups below search the right tree; attaching is done by hand next.
        val view = inflater.inflate(R.layout.fragment_flips_publish_preview, container, false)
        if (attachToRoot) {
            // A null container with attachToRoot true fails here with a NullPointerException from
            // the non-null assertion.
            container!!.addView(view)
        }
        // Required child views are looked up in turn; the first one missing is reported.
        var missingId = R.id.buttonProgressListButton
        // Each cast is nullable, so an absent view yields null, but a view of another type throws
        // ClassCastException.
        val imageButton = ViewBindings.findChildViewById<View>(view, R.id.buttonProgressListButton) as ImageButton?
        if (imageButton != null) {
            missingId = R.id.flipsPublishPreviewFirstButton
            val firstButton = ViewBindings.findChildViewById<View>(view, R.id.flipsPublishPreviewFirstButton) as MaterialButton?
            if (firstButton != null) {
                missingId = R.id.flipsPublishPreviewSecondButton
                val secondButton = ViewBindings.findChildViewById<View>(view, R.id.flipsPublishPreviewSecondButton) as MaterialButton?
                if (secondButton != null) {
                    missingId = R.id.progressBar
                    // The progress bar, card and subtitle text are checked only for presence; the
                    // binding does not receive them.
                    if (ViewBindings.findChildViewById<View>(view, R.id.progressBar) as CircularProgressIndicator? != null) {
                        missingId = R.id.previewCard
                        if (ViewBindings.findChildViewById<View>(view, R.id.previewCard) as MaterialCardView? != null) {
                            missingId = R.id.flipsPublishPreviewPlayerView
                            val playerView = ViewBindings.findChildViewById<View>(view, R.id.flipsPublishPreviewPlayerView) as PlayerView?
                            if (playerView != null) {
                                missingId = R.id.cardItemSubtitleText
                                if (ViewBindings.findChildViewById<View>(view, R.id.cardItemSubtitleText) as TextView? != null) {
                                    // The root must be a ConstraintLayout, or this cast throws
                                    // ClassCastException.
                                    return FragmentFlipsPublishPreviewBinding(
                                        view as ConstraintLayout,
                                        imageButton,
                                        firstButton,
                                        secondButton,
                                        playerView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that returned null; for example, if the player view
        // is absent, the three buttons, progress bar and card were found and the message names
        // flipsPublishPreviewPlayerView.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
