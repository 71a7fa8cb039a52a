package com.torribex.live.presentation.fragments.story

import androidx.appcompat.app.AlertDialog
import app.profile.work.ProfileRefresher
import app.stories3.OptionsActionListener
import chat.dialogs.StoryMediaReportItem
import com.torribex.live.R

/**
 * The options of another user's story page on the single-story screen (AudioTimerCallbacks'
 * single-story roles): the story's link opens, the author's stories can be hidden (the screen then
 * closes), and a media can be reported.
 */
class StoryFragmentAdapter(val fragment: BaseSingleStoryFragment<*>) : OptionsActionListener {

    override fun shareStory(storyUuid: String) {
        val viewModel = fragment.viewModel
        viewModel.launchSafeWithoutLoading {
            viewModel.linkRequests.emit(viewModel.storyRepository.api.getStoryLink(storyUuid))
        }
    }

    /** The user's name fills the message text; the uuid goes only to the positive button. */
    override fun onUserAction(userUuid: String, login: String) {
        val context = fragment.requireContext()
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.chat_dialog_block_text, login))
            .setTitle(R.string.unavailable_action)
            .setPositiveButton(R.string.block_user_confirm_btn) { _, _ ->
                val viewModel = fragment.viewModel
                viewModel.launchSafeWithoutLoading { ProfileRefresher(viewModel, userUuid).run() }
            }
            .setNegativeButton(R.string.all_cancel, null)
            .create()
            .show()
    }

    override fun onStoryAction(storyUuid: String, mediaUuid: String) {
        fragment.complaintHandler.showReportDialog(StoryMediaReportItem(storyUuid, mediaUuid))
    }
}
