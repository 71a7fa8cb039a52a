package com.torribex.live.presentation.fragments.search

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import chat.dialogs.OptionsSheetBuilder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torribex.live.R
import com.torribex.live.domain.models.OneMediaStory
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment.Companion.findStoryHolder
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_story.ShareStoryAppsDialog
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticArgs
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticFragment

/*
 * The sheets of the reels stories dialog (ReelsStoriesFragment.onNavigation): the shown story's
 * menu, its share and its viewers.
 */

/**
 * The shown story's menu (the dialog's more button): its author's profile, or the story played again
 * from its start. The story pauses while the menu is open, and plays on when the menu closes without
 * a choice.
 */
class StoryMenuSheet() : BottomSheetDialogFragment() {
    /** The story's author, kept in the arguments so that a recreated sheet has it. */
    constructor(story: OneMediaStory) : this() {
        arguments = bundleOf("author" to story.userInfo.uuid)
    }

    private val reels get() = requireParentFragment() as ReelsStoriesFragment
    private val page get() = reels.binding.pager.findStoryHolder()
    private var chosen = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        page?.pause()
        val menu = OptionsSheetBuilder(requireContext())
        menu.addOptionById(R.string.reels_stories_profile) {
            chosen = true
            val author = requireArguments().getString("author")!!
            reels.viewModel.run { emitScoped(profiles, author) }
        }
        menu.addOptionById(R.string.reels_stories_replay) {
            chosen = true
            page?.restart()
        }
        return menu.build(null as String?)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!chosen) page?.resume()
    }
}

/**
 * The share sheet of the story (a page's options, once the server gave its link): the story's share
 * to a chat or another app (ShareStoryAppsDialog), which asks the server for the link again as an app
 * takes it.
 */
@Suppress("UNUSED_PARAMETER")
fun ShareStorySheet(story: OneMediaStory, link: String) = ShareStoryAppsDialog().apply {
    arguments = bundleOf("storyUuid" to story.evvoDorUuid, "mediaUuid" to story.storyUuid)
}

/** The viewers of the user's own story: the viewers list of its media (BeldeRelStatisticFragment). */
fun StoryViewersSheet(story: OneMediaStory) = BeldeRelStatisticFragment().apply {
    arguments = bundleOf("beldeRelArgs" to BeldeRelStatisticArgs(story.evvoDorUuid, story.storyUuid))
}
