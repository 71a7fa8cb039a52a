package app.profile.work

import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticArgs

/**
 * Opens the link statistics of a story media item.
 */
class LinkNavigation(val link: BeldeRelStatisticArgs) : StoryNavigation.Views {
    override val args: BeldeRelStatisticArgs get() = link
}
