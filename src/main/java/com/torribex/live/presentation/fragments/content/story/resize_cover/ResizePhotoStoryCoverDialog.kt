/*
 * Cover step of the photo story flow: closing leaves the dialog, and a saved cover switches the
 * host activity to the photo story editor tab instead of going back.
 */
package com.torribex.live.presentation.fragments.content.story.resize_cover

import androidx.fragment.app.viewModels
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ResizePhotoStoryCoverDialog :
    Hilt_ResizePhotoStoryCoverDialog<ResizePhotoStoryCoverViewModel>() {

  override val viewModel: ResizePhotoStoryCoverViewModel by viewModels()

  /**
   * The cast throws ClassCastException if the host activity is not a GeneralActivity.
   */
  override fun onNavigation(navigation: BaseResizeStoryCoverViewModel.Navigation) {
    when (navigation) {
      is PhotoEditorCloseState -> navigateUp()
      is CoverSaved -> {
        (requireActivity() as GeneralActivity).openTab(R.id.photoStoryEditorFragment)
      }
    }
  }
}
