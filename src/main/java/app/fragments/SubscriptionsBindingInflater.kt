/*
 * Builds the SubscriptionsBinding from fragment_subscriptions with the same nested child checks
 * and the same four view ids as the subscribers inflater; a missing child ends in a
 * NullPointerException that names it.
 */
package app.fragments

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubscriptionsBinding
import com.google.android.material.card.MaterialCardView
import com.torribex.live.R
import kotlin.jvm.functions.Function3

object SubscriptionsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SubscriptionsBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubscriptionsBinding {
        // The root is inflated without attaching, so the inflater returns the layout root itself,
        // which the binding needs as a ConstraintLayout.
        val root = inflater.inflate(R.layout.fragment_subscriptions, parent, false)
        if (attachToParent) {
            // parent is needed only when attachToParent is true; a null parent then throws a
            // NullPointerException.
            parent!!.addView(root)
        }
        // Id of the first required child that is not found, reported below
        var missingViewId = R.id.buttonClose
        // The lookups are nested so each runs only if the previous view exists; the ImageButton,
        // MaterialCardView and RecyclerView casts also throw if a found view has another type.
        val buttonClose = ViewBindings.findChildViewById<View>(root, R.id.buttonClose) as ImageButton?
        if (buttonClose != null) {
            missingViewId = R.id.card_cover
            val cover = ViewBindings.findChildViewById<View>(root, R.id.card_cover) as MaterialCardView?
            if (cover != null) {
                missingViewId = R.id.list_sublist
                val listSubscribers = ViewBindings.findChildViewById<View>(root, R.id.list_sublist) as RecyclerView?
                if (listSubscribers != null) {
                    missingViewId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.recyclerView) as TextView?
                    if (recyclerView != null) {
                        return SubscriptionsBinding(
                            root as ConstraintLayout,
                            buttonClose,
                            cover,
                            listSubscribers
                        )
                    }
                }
            }
        }
        val missingId: String = root.getResources().getResourceName(missingViewId)
        // The message ends with the full resource name, for example the card_cover entry when only
        // the close button was found.
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
