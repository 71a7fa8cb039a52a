/*
 * Inflates the people-like layout into a ListScreenBinding, and works as a three-argument function
 * taking an inflater, a parent and an attach flag, with one shared instance in FACTORY. The
 * lookups are nested, so the first missing view stops the chain, and the id of that view is
 * reported in the exception.
 */
package app.nav.profile

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import app.ui.binding.ListScreenBinding

import com.torribex.live.R
import kotlin.jvm.internal.FunctionReferenceImpl

class PeopleLikeBindingInflater(
    arity: Int, owner: Class<*>, name: String, signature: String, flags: Int
) :
    (LayoutInflater, ViewGroup?, Boolean) -> ListScreenBinding {

    companion object {
        @JvmField
        val FACTORY = PeopleLikeBindingInflater(
            3, ListScreenBinding::class.java, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/torribex/live/databinding/FragmentPeopleLikeBinding;",
            0
        )
    }

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ListScreenBinding {
        // The root is inflated with attachToRoot false and added to the parent by hand only when
        // p2 is true; in that case p1 must not be null, or the !! throws.
        val root = p0.inflate(R.layout.fragment_people_like, p1, false)
        if (p2) {
            p1!!.addView(root)
        }
        // id is moved forward before each lookup, so when a cast yields null it still names the
        // view that was missing. For example, a missing peopleList leaves id at R.id.peopleList.
        // The header and title are only checked for presence; the binding keeps just the button
        // and the list.
        var id = R.id.buttonProgressListButton
        (ViewBindings.findChildViewById<View>(root, R.id.buttonProgressListButton) as ImageButton?)?.let { view ->
            id = R.id.peopleList
            (ViewBindings.findChildViewById<View>(root, R.id.peopleList) as RecyclerView?)?.let { view1 ->
                id = R.id.fragmentChatHeaderView
                (ViewBindings.findChildViewById<View>(root, R.id.fragmentChatHeaderView) as AppBarLayout?)?.let { _ ->
                    id = R.id.liveChatTitle
                    (ViewBindings.findChildViewById<View>(root, R.id.liveChatTitle) as TextView?)?.let { _ ->
                        return ListScreenBinding(root as ConstraintLayout, view, view1)
                    }
                }
            }
        }

        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
