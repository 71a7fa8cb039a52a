package app.postvideo

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.torribex.live.R
import com.torribex.live.databinding.FragmentPostVideoAddFriendsBinding

/**
 * Builds the add-friends binding. If a required child is absent, it throws a NullPointerException
 * that names the first absent one.
 */
object PostVideoAddFriendsInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPostVideoAddFriendsBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPostVideoAddFriendsBinding {
        // Inflated without attaching, so the parent can still supply layout params. Attaching
        // happens below, and only when asked for.
        val root = inflater.inflate(R.layout.fragment_post_video_add_friends, parent, false)
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. Otherwise this throws before
            // any view is checked.
            parent!!.addView(root)
        }
        // Required child views are checked in order; the first missing one is reported.
        var missingId = 2131361987
        // missingId is set before each lookup, so on failure it holds the ID whose lookup gave
        // null. Some children are only checked and are not kept in the binding.
        if (ViewBindings.findChildViewById<View>(root, 2131361987) as ConstraintLayout? != null) {
            missingId = 2131362001
            val imageButton = ViewBindings.findChildViewById<View>(root, 2131362001) as ImageButton?
            if (imageButton != null) {
                missingId = 2131362144
                if (ViewBindings.findChildViewById<View>(root, 2131362144) as ConstraintLayout? != null) {
                    missingId = 2131362682
                    val materialButton = ViewBindings.findChildViewById<View>(root, 2131362682) as MaterialButton?
                    if (materialButton != null) {
                        missingId = 2131362733
                        if (ViewBindings.findChildViewById<View>(root, 2131362733) as MaterialCardView? != null) {
                            missingId = 2131362734
                            val playerView = ViewBindings.findChildViewById<View>(root, 2131362734) as PlayerView?
                            if (playerView != null) {
                                missingId = 2131362969
                                if (ViewBindings.findChildViewById<View>(root, 2131362969) as TextView? != null) {
                                    missingId = 2131362983
                                    val relativeLayout = ViewBindings.findChildViewById<View>(root, 2131362983) as RelativeLayout?
                                    if (relativeLayout != null) {
                                        missingId = 2131363039
                                        if (ViewBindings.findChildViewById<View>(root, 2131363039) as TextView? != null) {
                                            // The layout root must be a ConstraintLayout, or this
                                            // cast throws ClassCastException.
                                            return FragmentPostVideoAddFriendsBinding(
                                                root as ConstraintLayout,
                                                imageButton,
                                                materialButton,
                                                playerView,
                                                relativeLayout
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
        // getResourceName throws Resources.NotFoundException if the ID is not a known resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
