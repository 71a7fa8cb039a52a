package com.torribex.live.presentation.fragments.content.story

import androidx.navigation.fragment.findNavController
import com.torribex.live.presentation.events.AddLinkEvent
import com.torribex.live.presentation.events.UpdateLinkEvent
import com.torribex.live.presentation.viewmodels.content.story.UpdateLinkContentViewModel

/**
 * The link screen's done step (the role of the pending tagsearch/TagSearchEventHandler's kind 4):
 * with a link handed in, the editor updates that link, else it adds a new one; then the screen
 * closes.
 */
internal fun UpdateLinkContentFragment.postLink(done: UpdateLinkContentViewModel.Navigation.Done) {
    viewModel.linkArgument.link?.let {
        bus.post(UpdateLinkEvent(it, done.link, done.description))
    } ?: bus.post(AddLinkEvent(done.link, done.description))
    findNavController().navigateUp()
}
