/*
 * Inflates the add-friends post-video layout and builds its binding only if every required child
 * view is present. The root is inflated detached and added to parent only when asked. Nine child
 * IDs are then looked up in a fixed order, with missingId always holding the one being checked. If
 * all are found, the binding gets the root and four of them; otherwise an exception names the
 * first missing ID.
 */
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

object PostVideoAddFriendsInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPostVideoAddFriendsBinding {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPostVideoAddFriendsBinding {
        // Passing parent with attach set to false lets the inflater take the root's layout params
        // from parent without adding the root; the add happens below only when attachToParent is
        // true.
        val root = inflater.inflate(R.layout.fragment_post_video_add_friends, parent, false)
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or the !! throws; the add
            // precedes the checks, so a missing view throws with root already in parent.
            parent!!.addView(root)
        }
        // Required child views are checked in order; the first missing one is reported.
        var missingId = R.id.addFriendsHeaderLayout
        if (ViewBindings.findChildViewById<View>(root, R.id.addFriendsHeaderLayout) as ConstraintLayout? != null) {
            missingId = R.id.postFormImageButton
            val imageButton = ViewBindings.findChildViewById<View>(root, R.id.postFormImageButton) as ImageButton?
            if (imageButton != null) {
                missingId = R.id.addFriendsContentLayout
                if (ViewBindings.findChildViewById<View>(root, R.id.addFriendsContentLayout) as ConstraintLayout? != null) {
                    missingId = R.id.registrationMaterialButton
                    val materialButton = ViewBindings.findChildViewById<View>(root, R.id.registrationMaterialButton) as MaterialButton?
                    if (materialButton != null) {
                        missingId = R.id.playerCard
                        if (ViewBindings.findChildViewById<View>(root, R.id.playerCard) as MaterialCardView? != null) {
                            missingId = R.id.storyVideoEditorPlayerView
                            val playerView = ViewBindings.findChildViewById<View>(root, R.id.storyVideoEditorPlayerView) as PlayerView?
                            if (playerView != null) {
                                missingId = R.id.addFriendsTitle
                                if (ViewBindings.findChildViewById<View>(root, R.id.addFriendsTitle) as TextView? != null) {
                                    missingId = R.id.relativeLayout
                                    val relativeLayout = ViewBindings.findChildViewById<View>(root, R.id.relativeLayout) as RelativeLayout?
                                    if (relativeLayout != null) {
                                        missingId = R.id.settingsTitle
                                        if (ViewBindings.findChildViewById<View>(root, R.id.settingsTitle) as TextView? != null) {
                                            // The layout's root must be a ConstraintLayout, or
                                            // this cast throws ClassCastException.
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
        // Reached only after a failed lookup; if playerCard is absent, missingId is
        // R.id.playerCard, and getResourceName gives its full package:id/name form for the
        // message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
