/*
 * Wraps the generated binding's static inflate call as a function object, so it can be passed
 * wherever a three-argument inflater function is expected.
 */
package app.navigation5

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemReelsOtherEvvoDorBinding

internal object EvvoDorBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemReelsOtherEvvoDorBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ItemReelsOtherEvvoDorBinding {
        return ItemReelsOtherEvvoDorBinding.inflate(inflater, container, attachToParent)
    }
}
