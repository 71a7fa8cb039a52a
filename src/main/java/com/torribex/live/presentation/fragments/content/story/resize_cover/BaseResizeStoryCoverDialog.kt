/*
 * Shows a story cover in a zoomable view inside a bottom dialog so the user can frame it before
 * saving. The image loads from the view model's key. Confirm passes the zoomable view's transform
 * state to syncCover inside launchSafe. Events from the view model's eventSender go to
 * onNavigation, which each concrete dialog implements.
 */
package com.torribex.live.presentation.fragments.content.story.resize_cover

import alignment.Alignments
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment
import app.ui.binding.DialogResizeStoryCoverBinding
import app.common.binding.setOnClickAction
import observers.observe
import app.presentation.syncCover

abstract class BaseResizeStoryCoverDialog<TViewModel : BaseResizeStoryCoverViewModel> :
    BaseBottomDialogFragment<TViewModel, DialogResizeStoryCoverBinding>(
        DialogResizeStoryCoverBinding::inflate, true) {

  override val contentLayoutId = R.dimen.story_content_height

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.apply {
      zoomable.apply {
        // Sets the starting alignment of the inner zoomable view before Glide loads the image into
        // it.
        this.zoomable.alignmentState.setAlignment(null, Alignments.zoomableAlignment)

        Glide.with(requireContext())
            .load(viewModel.key)
            .into(this)
      }

      backButton.setOnClickAction(viewModel::back)
      confirmButton.setOnClickListener {
        viewModel.launchSafe { viewModel.syncCover(zoomable.getTransformState()) }
      }
    }

    // Tied to viewLifecycleOwner, so events stop when the view is destroyed and reach a recreated
    // view again.
    observe(viewLifecycleOwner, viewModel.eventSender, ::onNavigation)
  }

  abstract fun onNavigation(navigation: BaseResizeStoryCoverViewModel.Navigation)
}
