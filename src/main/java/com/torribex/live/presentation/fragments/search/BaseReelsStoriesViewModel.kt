package com.torribex.live.presentation.fragments.search

import com.torribex.live.domain.models.OneMediaStory

/** What the reels-stories view model asks of its dialog. */
object BaseReelsStoriesViewModel {

    /** The dialog's navigation: closing, and the sheets of the shown story (its menu, share and viewers). */
    sealed class Navigation {
        /** The reels stories close: the last page is done, or the user closed them. */
        object Close : Navigation()

        /** The dialog's more button: the shown story's menu. */
        class ShowMenu(val story: OneMediaStory) : Navigation()

        /** A page's options share the shown story, with its link from the server. */
        class ShowShare(val story: OneMediaStory, val link: String) : Navigation()

        /** The viewers of the user's own shown story. */
        class ShowViewers(val story: OneMediaStory) : Navigation()
    }
}
