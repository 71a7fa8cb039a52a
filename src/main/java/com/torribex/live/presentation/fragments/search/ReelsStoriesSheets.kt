package com.torribex.live.presentation.fragments.search

import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment

/**
 * The sheets of ReelsStoriesFragment.onNavigation (the story's menu, share and viewers), moved out of
 * it unchanged. StoryMenuSheet, ShareStorySheet and StoryViewersSheet, and the Navigation cases that
 * open them, are not written yet, so this file stays on pending-sources.txt.
 */
fun ReelsStoriesFragment.showSheet(navigation: BaseReelsStoriesViewModel.Navigation) {
    when (navigation) {
            is BaseReelsStoriesViewModel.Navigation.ShowMenu ->
                SimpleBottomDialogFragment.show(this, StoryMenuSheet(navigation.story))
            is BaseReelsStoriesViewModel.Navigation.ShowShare ->
                SimpleBottomDialogFragment.show(this, ShareStorySheet(navigation.story, navigation.link))
            is BaseReelsStoriesViewModel.Navigation.ShowViewers ->
                SimpleBottomDialogFragment.show(this, StoryViewersSheet(navigation.story))
        else -> Unit
    }
}
