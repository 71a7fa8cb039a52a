package com.torribex.live.presentation.fragments.search

/** What the reels-stories view model asks of its dialog. */
object BaseReelsStoriesViewModel {

    /** The dialog's navigation; the sheets' cases (menu, share, viewers) come with those sheets. */
    sealed class Navigation {
        /** The reels stories close: the last page is done, or the user closed them. */
        object Close : Navigation()
    }
}
