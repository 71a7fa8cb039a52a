/*
 * Shows the image at the path the view model's title() returns in a zoomable view inside a bottom
 * dialog, and cuts a cover out of it when the user confirms. Subclasses supply only the back
 * button, the confirm button and the zoom view. onViewCreated is final, so every subclass gets the
 * same setup: centre alignment, the Glide load, the click handlers, then collection of navigation.
 */
package com.torribex.live.presentation.fragments.content.post.resize_cover

import app.common.binding.setOnClickAction
import androidx.viewbinding.ViewBinding
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView
import app.cover.StatefulViewModel
import app.ui.flows.collectAction
import app.common.binding.ImageUtils
import app.cover.CoverDone
import app.cover.saveCover
import com.github.panpf.zoomimage.zoom.AlignmentCompat

abstract class BaseResizeCoverDialog<TViewModel : StatefulViewModel, TViewBinding : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> TViewBinding
) : BaseBottomDialogFragment<TViewModel, TViewBinding>(inflate, true) {

    // Raw resource id
    final override val contentLayoutId: Int = R.dimen.story_content_height

    /**
     * Each of these is called during setup, and getZoomView is called again at every confirm, so
     * it must keep returning the view that holds the loaded image.
     */
    abstract fun getBackButton(): ImageButton
    abstract fun getConfirmButton(): MaterialButton
    abstract fun getZoomView(): CustomGlideZoomImageView

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial state of the zoom engine
        getZoomView().zoomable.alignment.value = AlignmentCompat.Center
        Glide.with(requireContext())
            .load(viewModel.title())
            .into(getZoomView())

        getBackButton().setOnClickAction(viewModel::back)
        // Confirm goes through the private extension below rather than a view model method,
        // because the crop has to be read from this fragment's view.
        getConfirmButton().setOnClickListener { viewModel.confirm() }

        collectAction(viewModel.navigation, ::onNavigation)
    }

    /**
     * Passes each navigation object on to navigateTo unchanged.
     */
    private fun onNavigation(navigation: Any) {
        navigateTo(navigation)
    }

    /**
     * Done (ClickRouter's kind 5): the crop frame is captured at click time, then the cover is cut
     * from the image in the view model's scope; its path goes out as CoverDone once it is saved.
     */
    private fun StatefulViewModel.confirm() {
        // The crop is captured before the coroutine starts, so any pan or zoom after the click
        // does not change the area that gets saved.
        val request = ImageUtils.captureCrop(getZoomView())
        launchSafe {
            // The source path comes from title(), and the crop's x, y, width and height come from
            // the captured request.
            val coverPath = repository.saveCover(title(), request.x, request.y, request.width(), request.height(), request.width())
            // This line runs only after saveCover returns. If saveCover throws, no CoverDone is
            // emitted.
            stateFlow.emit(CoverDone(coverPath))
        }
    }
}
