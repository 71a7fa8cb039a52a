/*
 * Exposes FragmentChooseStoryCoverBinding.inflate as a three-argument function value, passing the
 * inflater, parent and attach flag straight through unchanged.
 */
package app.profile.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentChooseStoryCoverBinding

object StoryCoverBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentChooseStoryCoverBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentChooseStoryCoverBinding {
        return FragmentChooseStoryCoverBinding.inflate(inflater, container, attachToParent)
    }
}
