/*
 * Builds the flips viewing screen's binding by hand. It inflates the layout, attaches it if asked,
 * then resolves each required child by id and passes the views, with the root, to
 * FragmentFlipsViewingBinding. Any lookup that finds nothing stops inflation with an exception
 * naming the id, so a layout edit that drops or renames one of these ids fails here rather than on
 * first use.
 */
package app.flips.actions

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.databinding.FragmentFlipsViewingBinding

internal object FragmentFlipsViewingBindingInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFlipsViewingBinding {
        // Inflated with attachToRoot false and added below only on request; with attachToParent
        // true, a null parent throws at parent!!.
        val root = inflater.inflate(R.layout.fragment_flips_viewing, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }

        // Returns Nothing, so it can sit after ?: and the found view keeps a non-null type; the
        // message carries the resource name, which has the form package:id/name.
        fun missingView(id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val id = R.id.flipsFavourite
        // The nullable cast turns an absent view into null for missingView, while a view of
        // another class throws ClassCastException.
        val flipsFavourite = ViewBindings.findChildViewById<View>(root, id) as ImageView?
            ?: missingView(id)
        val id2 = R.id.flipsLike
        val buttonsLayout = ViewBindings.findChildViewById<View>(root, id2) as ImageView?
            ?: missingView(id2)
        val id3 = R.id.flipsShare
        val flipsShare = ViewBindings.findChildViewById<View>(root, id3) as ImageView?
            ?: missingView(id3)
        val id4 = R.id.flipsMore
        val flipsMore = ViewBindings.findChildViewById<View>(root, id4) as ImageView?
            ?: missingView(id4)
        val id5 = R.id.flipsComment
        val flipsComment = ViewBindings.findChildViewById<View>(root, id5) as ImageView?
            ?: missingView(id5)
        val id6 = R.id.frameLayout3
        val flipsLinearLayout = ViewBindings.findChildViewById<View>(root, id6) as LinearLayout?
            ?: missingView(id6)
        val id7 = R.id.flipsViewingActionsLayout
        val secondLinearLayout = ViewBindings.findChildViewById<View>(root, id7) as LinearLayout?
            ?: missingView(id7)
        val id8 = R.id.flipsDescription
        val flipDescription = ViewBindings.findChildViewById<View>(root, id8) as MaterialTextView?
            ?: missingView(id8)
        val id9 = R.id.flipsViewPager
        val flipsViewPager = ViewBindings.findChildViewById<View>(root, id9) as ViewPager2?
            ?: missingView(id9)
        // A root of any class other than ConstraintLayout throws here.
        val constraintLayout = root as ConstraintLayout
        return FragmentFlipsViewingBinding(
            constraintLayout,
            flipsFavourite,
            buttonsLayout,
            flipsShare,
            flipsMore,
            flipsComment,
            flipDescription,
            flipsViewPager
        )
    }
}
