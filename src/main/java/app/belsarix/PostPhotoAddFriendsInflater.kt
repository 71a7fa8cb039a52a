/*
 * Inflates the add-friends post layout into a binding after checking that eight child views exist.
 * The layout is inflated unattached and added to the parent only when asked, then each child is
 * looked up by ID. The first missing view aborts the whole call with a NullPointerException naming
 * its resource. Only the root and four of the looked-up views reach the binding.
 */
package app.belsarix

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.torribex.live.R
import app.ui.binding.PostPhotoAddFriendsBinding as FragmentPostPhotoAddFriendsBinding

object PostPhotoAddFriendsInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPostPhotoAddFriendsBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToViewGroup: Boolean
    ): FragmentPostPhotoAddFriendsBinding {
        val root: View = inflater.inflate(R.layout.fragment_post_photo_add_friends, viewGroup, false)
        if (attachToViewGroup) {
            // Throws NullPointerException when attachToViewGroup is true but viewGroup is null.
            viewGroup!!.addView(root)
        }
        // bottomActions, header, postDescription and tvEmptyFriendList are looked up only to
        // confirm they exist. A view that is present but of the wrong type fails its cast with
        // ClassCastException, not the missing-view error.
        val bottomActions: ConstraintLayout = (ViewBindings.findChildViewById<View>(root, R.id.bottom_actions))
            as ConstraintLayout? ?: return missingViewFor(root, R.id.bottom_actions)
        val close: ImageButton = (ViewBindings.findChildViewById<View>(root, R.id.close)) as ImageButton?
            ?: return missingViewFor(root, R.id.close)
        val header: ConstraintLayout = (ViewBindings.findChildViewById<View>(root, R.id.header))
            as ConstraintLayout? ?: return missingViewFor(root, R.id.header)
        val publish: MaterialButton = (ViewBindings.findChildViewById<View>(root, R.id.publish)) as MaterialButton?
            ?: return missingViewFor(root, R.id.publish)
        val pager: ViewPager = (ViewBindings.findChildViewById<View>(root, R.id.pager)) as ViewPager?
            ?: return missingViewFor(root, R.id.pager)
        val postDescription: TextView = (ViewBindings.findChildViewById<View>(root, R.id.postDescription))
            as TextView? ?: return missingViewFor(root, R.id.postDescription)
        val rlFriends: RelativeLayout = (ViewBindings.findChildViewById<View>(root, R.id.rlFriends))
            as RelativeLayout? ?: return missingViewFor(root, R.id.rlFriends)
        val tvEmptyFriendList: TextView = (ViewBindings.findChildViewById<View>(root, R.id.tvEmptyFriendList))
            as TextView? ?: return missingViewFor(root, R.id.tvEmptyFriendList)
        // The root must itself be a ConstraintLayout, or this cast throws.
        return FragmentPostPhotoAddFriendsBinding(
            root as ConstraintLayout,
            close,
            publish,
            pager,
            rlFriends,
        )
    }

    /**
     * Returns Nothing so it can end an elvis expression. The message carries the full resource
     * name, such as package:id/close.
     */
    private fun missingViewFor(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
