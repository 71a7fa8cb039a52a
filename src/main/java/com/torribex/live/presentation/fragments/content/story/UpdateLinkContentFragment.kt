/*
 * Edits a story link's URL and description. Both fields start from the link passed in, and Done
 * sends their raw text to the view model. The view model answers with validation flags that set or
 * clear each field's error, and with navigation events that either pass the link on or close the
 * screen.
 */
package com.torribex.live.presentation.fragments.content.story

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.BaseClearFragment
import com.torribex.live.presentation.viewmodels.content.story.UpdateLinkContentViewModel
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import app.common.binding.setOnClickAction
import app.common.binding.setupBlurViewForFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.UpdateLinkContentBinding

@AndroidEntryPoint
class UpdateLinkContentFragment :
        Hilt_UpdateLinkContentFragment<UpdateLinkContentViewModel, UpdateLinkContentBinding>() {

    override val viewModel: UpdateLinkContentViewModel by viewModels()
    override fun isFullScreen(): Boolean = true
    override fun hidesBottomBar(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            collectSuspend(flow = eventChannel, action = ::onNavigation)
            collectSuspend(flow = linkStateFlow, action = ::onUrlValidation)
            collectSuspend(flow = descriptionStateFlow, action = ::onDescriptionValidation)
        }
        with(binding) {
            // When the argument has no link, the safe calls leave both fields empty.
            val link: LinkContext? = viewModel.linkArgument.link
            linkEditText.setText(link?.url)
            val linkForDescription: LinkContext? = viewModel.linkArgument.link
            descriptionEditText.setText(linkForDescription?.description)
            setupBlurViewForFragment(root)
            backButton.setOnClickAction(viewModel::back)
            // The text is read at tap time and is not checked here; validity comes back through
            // linkStateFlow and descriptionStateFlow.
            doneButton.setOnClickListener {
                viewModel.done(
                        linkEditText.text.toString(),
                        descriptionEditText.text.toString()
                )
            }
        }
    }

    private fun onNavigation(navigation: UpdateLinkContentViewModel.Navigation) {
        // Done hands the link on to the editor, and Back closes the screen.
        if (navigation is UpdateLinkContentViewModel.Navigation.Done) postLink(navigation)
        if (navigation is UpdateLinkContentViewModel.Navigation.Back) {
            findNavController().navigateUp()
        }
    }

    private fun onUrlValidation(isValid: Boolean) {
        // A valid flag sets the error to null, which clears any message shown earlier. An invalid
        // flag shows the invalid_link string.
        binding.linkEditText.error = if (isValid) null else getString(R.string.invalid_link)
    }

    private fun onDescriptionValidation(isValid: Boolean) {
        // Same rule for the description field, using the invalid_description string.
        binding.descriptionEditText.error =
                if (isValid) null else getString(R.string.invalid_description)
    }
}
