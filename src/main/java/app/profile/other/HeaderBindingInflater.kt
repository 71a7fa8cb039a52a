/*
 * A three-argument function object that passes a layout inflater, an optional parent and an attach
 * flag to ItemOtherProfileHeaderBinding.inflate and returns the new binding.
 */
package app.profile.other

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemOtherProfileHeaderBinding

object HeaderBindingInflater : kotlin.jvm.internal.FunctionReferenceImpl(3, ItemOtherProfileHeaderBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/torribex/live/databinding/ItemOtherProfileHeaderBinding;", 0),
    (LayoutInflater, ViewGroup?, Boolean) -> Any? {
    /**
     * The signature string given to the base constructor describes this same inflate call.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemOtherProfileHeaderBinding {
        return ItemOtherProfileHeaderBinding.inflate(p1, p2, p3)
    }
}
