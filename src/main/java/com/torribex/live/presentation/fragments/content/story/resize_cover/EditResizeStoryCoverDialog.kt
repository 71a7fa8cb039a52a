/*
 * Cover editor for an existing story: closing leaves the dialog, and a saved cover posts an empty
 * result to the previous screen before leaving.
 */
package com.torribex.live.presentation.fragments.content.story.resize_cover

import androidx.core.os.bundleOf

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import navigation.ResultNavigator

@AndroidEntryPoint
class EditResizeStoryCoverDialog :
    Hilt_EditResizeStoryCoverDialog<EditResizeStoryCoverViewModel>() {

  override val viewModel: EditResizeStoryCoverViewModel by viewModels()

  override fun onNavigation(navigation: BaseResizeStoryCoverViewModel.Navigation) {
    when (navigation) {
      is PhotoEditorCloseState -> navigateUp()
      is CoverSaved -> {
        // Sent under this dialog's name with an empty bundle, so the key alone is what the
        // listener receives.
        ResultNavigator.navigateBack(this, "EditResizeStoryCoverDialog", bundleOf())
        navigateUp()
      }
    }
  }
}
