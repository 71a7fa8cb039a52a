package com.torribex.live.databinding

/**
 * The photo post's description layout (fragment_post_form) is bound in the build by
 * app.ui.binding.PostFormBinding, as PostPhotoDescriptionFragment and its Hilt base bind it.
 */
typealias FragmentPostPhotoDescriptionBinding = app.ui.binding.PostFormBinding
