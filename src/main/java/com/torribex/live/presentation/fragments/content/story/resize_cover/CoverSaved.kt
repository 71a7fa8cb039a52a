package com.torribex.live.presentation.fragments.content.story.resize_cover

/**
 * The cropped cover was stored.
 */
object CoverSaved : BaseResizeStoryCoverViewModel.Navigation
