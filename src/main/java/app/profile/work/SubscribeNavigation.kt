package app.profile.work

import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs

/**
 * Opens the statistics of a story media item.
 */
class SubscribeNavigation(override val uuid: StatisticStoryArgs) : StoryNavigation.Profile
