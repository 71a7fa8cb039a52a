/*
 * Exposes ItemOtherEvvoDorBinding.inflate as a function object of inflater, optional parent and
 * attach flag, so it can be passed to inflateBinding.
 */
package app.evvodor

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemOtherEvvoDorBinding

object ItemOtherEvvoDorBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemOtherEvvoDorBinding> {
   override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemOtherEvvoDorBinding {
       return ItemOtherEvvoDorBinding.inflate(p1, p2, p3)
   }
}
