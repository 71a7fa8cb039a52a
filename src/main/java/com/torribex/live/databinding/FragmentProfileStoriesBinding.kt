package com.torribex.live.databinding

/** The profile's stories screen (ProfileStoriesInflater): the stories pager binding that ProfileStoriesFragment takes. */
typealias FragmentProfileStoriesBinding = app.ui.binding.PagerBinding
