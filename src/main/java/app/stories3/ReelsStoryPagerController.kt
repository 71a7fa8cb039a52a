package app.stories3

import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment

/** The reels stories' pager controller: the fragment's context and its events handler. */
fun StoryPagerController(fragment: ReelsStoriesFragment): StoryPagerController =
    StoryPagerController(fragment.requireContext(), fragment.eventsHandler)
