/*
 * Inflates the post photo description binding through its generated inflate method, shaped as a
 * three-argument function so it can be passed wherever an inflater function is expected.
 */
package app.belsarix

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.FragmentPostPhotoDescriptionBinding

object PostPhotoDescriptionBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPostPhotoDescriptionBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentPostPhotoDescriptionBinding {
        return FragmentPostPhotoDescriptionBinding.inflate(inflater, parent, attachToParent)
    }
}
