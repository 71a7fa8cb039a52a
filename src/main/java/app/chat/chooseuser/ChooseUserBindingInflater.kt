/*
 * Inflates the choose-user fragment layout and wraps it in a FragmentChooseUserBinding, acting as
 * a function of inflater, optional parent and attach flag. The view is inflated unattached and is
 * added to the parent by hand only when the flag is set. Six child ids are then checked in order,
 * and all of them must exist for the binding to be built.
 */
package app.chat.chooseuser

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.binding.FragmentChooseUserBinding
import com.torribex.live.R

object ChooseUserBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentChooseUserBinding> {
   override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentChooseUserBinding {
       val view: View = p1.inflate(R.layout.fragment_choose_user, p2, false)
       if (p3) {
           // A true flag with a null parent makes the !! throw.
           p2!!.addView(view)
       }
       // Each required child is looked up in turn; id keeps the one that is missing
       var id = R.id.chooseUserButton
       val button = ViewBindings.findChildViewById<View>(view, id) as MaterialButton?
       if (button != null) {
           id = R.id.chooseUserText
           val text = ViewBindings.findChildViewById<View>(view, id) as TextInputEditText?
           if (text != null) {
               id = R.id.chooseUserRecyclerView
               val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
               if (recyclerView != null) {
                   id = R.id.searchInputLayout
                   // This view must exist but is not stored in the binding.
                   if (ViewBindings.findChildViewById<View>(view, id) as TextInputLayout? != null) {
                       id = R.id.chooseUserTextView
                       val textView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                       if (textView != null) {
                           id = R.id.cardItemSubtitleText
                           if (ViewBindings.findChildViewById<View>(view, id) as TextView? != null) {
                               // The root must be a ConstraintLayout or this cast throws.
                               return FragmentChooseUserBinding(view as ConstraintLayout, button, text, recyclerView, textView)
                           }
                       }
                   }
               }
           }
       }
       // Here id still holds the first lookup that failed, e.g. chooseUserRecyclerView when the
       // button and text were found but the list was not.
       val resourceName = view.resources.getResourceName(id)
       throw NullPointerException("Missing required view with ID: $resourceName")
   }
}
