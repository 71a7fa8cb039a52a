/*
 * Stores the generated binding's inflate function as a value for parent.inflateBinding to call.
 */
package app.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.torribex.live.databinding.ItemOtherDetailedFlipsBinding

object OtherFlipsInflater {
    val inflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemOtherDetailedFlipsBinding = ItemOtherDetailedFlipsBinding::inflate
}
