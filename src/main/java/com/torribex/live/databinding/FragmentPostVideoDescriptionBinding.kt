package com.torribex.live.databinding

/**
 * The video post's description layout is bound in the build by app.ui.binding.ComposerBinding, as
 * PostVideoDescriptionInflater binds it.
 */
typealias FragmentPostVideoDescriptionBinding = app.ui.binding.ComposerBinding
