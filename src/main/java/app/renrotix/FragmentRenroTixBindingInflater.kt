/*
 * Exposes the generated binding's inflate call as a three-argument function object, so code
 * expecting a (LayoutInflater, ViewGroup?, Boolean) function can create this binding.
 */
package app.renrotix

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentRenroTixBinding

object FragmentRenroTixBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentRenroTixBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRenroTixBinding {
        return FragmentRenroTixBinding.inflate(inflater, parent, attachToParent)
    }
}
