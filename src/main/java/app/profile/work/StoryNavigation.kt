package app.profile.work

import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticArgs
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs

/**
 * A navigation target emitted by the story screens; each screen handles the kinds it knows. The
 * profile's stories screen tells them apart by the kinds below: closing ([CloseNavigation]), a
 * media's statistics ([SubscribeNavigation]), the own profile ([BottomBarNavigation]), another
 * user's profile ([UserUuidRequest]) and a media's viewers ([LinkNavigation]).
 */
interface StoryNavigation {
    interface Back : StoryNavigation

    interface Profile : StoryNavigation {
        val uuid: StatisticStoryArgs
    }

    interface Bottom : StoryNavigation

    interface Other : StoryNavigation {
        val uuid: String
    }

    interface Views : StoryNavigation {
        val args: BeldeRelStatisticArgs
    }
}
