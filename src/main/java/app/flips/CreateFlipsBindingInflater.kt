/*
 * Inflates the create-flips layout and builds its binding, taking the inflater, an optional parent
 * and whether to attach, like a generated binding's inflate method. Each required child is looked
 * up by ID, and a missing one stops inflation with a NullPointerException naming that ID's
 * resource. The found views and the root go into the binding in a fixed order.
 */
package app.flips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import app.ui.binding.FragmentCreateFlipsBinding
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.presentation.views.videotrimmin.VideoTrimmerView

internal object CreateFlipsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentCreateFlipsBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentCreateFlipsBinding {
        // Inflated detached, so the layout params come from the parent but attaching is decided
        // separately below.
        val hierarchyIdCounter = p1.inflate(R.layout.fragment_create_flips, p2, false)
        // Passing true with a null parent throws a NullPointerException here.
        if(p3) p2!!.addView(hierarchyIdCounter)
        val buttonBack = hierarchyIdCounter.findViewById<ImageButton>(R.id.back_sub)
            ?: throw missingView(hierarchyIdCounter, R.id.back_sub)
        val textTitle = hierarchyIdCounter.findViewById<MaterialTextView>(R.id.title)
            ?: throw missingView(hierarchyIdCounter, R.id.title)
        // Required by the layout, though the binding does not keep it
        hierarchyIdCounter.findViewById<FrameLayout>(R.id.controls_root)
            ?: throw missingView(hierarchyIdCounter, R.id.controls_root)
        val playButton = hierarchyIdCounter.findViewById<ImageView>(R.id.play_button)
            ?: throw missingView(hierarchyIdCounter, R.id.play_button)
        val playerView = hierarchyIdCounter.findViewById<PlayerView>(R.id.player_view)
            ?: throw missingView(hierarchyIdCounter, R.id.player_view)
        val trimmer = hierarchyIdCounter.findViewById<VideoTrimmerView>(R.id.trimmer)
            ?: throw missingView(hierarchyIdCounter, R.id.trimmer)
        // The layout's root must be a ConstraintLayout, otherwise this cast throws a
        // ClassCastException.
        return FragmentCreateFlipsBinding(hierarchyIdCounter as ConstraintLayout, buttonBack, textTitle, playButton, playerView, trimmer)
    }

    /**
     * getResourceName turns the integer ID into its resource name for the message, and throws if
     * the ID is not a known resource.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
}
