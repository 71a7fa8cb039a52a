/*
 * Inflates the blacklist screen layout and builds its view binding, exposed as a three-argument
 * function through one shared instance. The call inflates without attaching, attaches by hand only
 * when asked, then checks each required child view in a fixed order. It returns the binding only
 * when every lookup succeeds; otherwise it throws an exception naming the first missing view ID.
 */
package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torribex.live.R

import app.ui.binding.FragmentBlacklistBinding

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference whose invoke takes a LayoutInflater, a nullable parent ViewGroup and a
 * Boolean attach flag, passed untyped and cast inside.
 */
class BlacklistBindingInflater(
    arity: Int,
    javaClass: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, javaClass, name, signature, flags), (Any?, Any?, Any?) -> Any? {
    companion object {
        /**
         * Single shared instance, declared with arity 3 and naming the inflate method of
         * FragmentBlacklistBinding, so callers need no new object per inflation.
         */
        @JvmField
        val BINDING_INFLATER: BlacklistBindingInflater = BlacklistBindingInflater(
            3,
            FragmentBlacklistBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/torribex/live/databinding/FragmentBlacklistBinding;",
            0
        )
    }

    override fun invoke(layoutInflater: Any?, parent: Any?, attachToParent: Any?): Any {
        val inflater = layoutInflater as LayoutInflater
        val container = parent as ViewGroup?
        val inflatedView = inflater.inflate(R.layout.fragment_blacklist, container, false)
        // Inflation always passes false for attaching, and the view is added to the parent here
        // only when the flag is true; a true flag with a null parent throws at the non-null
        // assertion.
        if (attachToParent as Boolean) {
            container!!.addView(inflatedView)
        }
        // resourceId always holds the ID currently being looked up, so the final exception names
        // the first missing view; for example, if btnBack is found but btnUnblock is not, the
        // message names btnUnblock.
        var resourceId = R.id.btnBack
        val imageButton = ViewBindings.findChildViewById<View>(inflatedView, R.id.btnBack) as ImageButton?
        if (imageButton != null) {
            resourceId = R.id.btnUnblock
            val materialButton = ViewBindings.findChildViewById<View>(inflatedView, R.id.btnUnblock) as MaterialButton?
            if (materialButton != null) {
                resourceId = R.id.rvUsers
                val recyclerView = ViewBindings.findChildViewById<View>(inflatedView, R.id.rvUsers) as RecyclerView?
                if (recyclerView != null) {
                    resourceId = R.id.search_edit_text
                    val textInputEditText = ViewBindings.findChildViewById<View>(inflatedView, R.id.search_edit_text) as TextInputEditText?
                    if (textInputEditText != null) {
                        resourceId = R.id.search_text_input
                        // The text input layout and the empty-state TextView are only checked for
                        // presence and are not passed to the binding.
                        if ((ViewBindings.findChildViewById<View>(inflatedView, R.id.search_text_input) as TextInputLayout?) != null) {
                            resourceId = R.id.tvEmpty
                            if ((ViewBindings.findChildViewById<View>(inflatedView, R.id.tvEmpty) as TextView?) != null) {
                                // The root view is cast to ConstraintLayout, so a layout with a
                                // different root type fails here with a ClassCastException.
                                return FragmentBlacklistBinding(
                                    inflatedView as ConstraintLayout,
                                    imageButton,
                                    materialButton,
                                    recyclerView,
                                    textInputEditText
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(resourceId))
    }
}
