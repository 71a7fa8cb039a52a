package app.belsarix

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.FragmentPostPhotoDescriptionBinding

/**
 * Wraps the generated binding's inflate call as a function value, passing all three arguments
 * through unchanged.
 */
object BindingInflaterReference : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPostPhotoDescriptionBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPostPhotoDescriptionBinding =
        FragmentPostPhotoDescriptionBinding.inflate(inflater, parent, attachToParent)
}
