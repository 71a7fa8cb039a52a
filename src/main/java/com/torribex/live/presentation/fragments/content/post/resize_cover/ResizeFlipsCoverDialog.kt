/*
 * Resize dialog for a flips cover: it supplies the views of FlipsCoverBinding to the shared resize
 * logic and gets its view model through viewModels().
 */
package com.torribex.live.presentation.fragments.content.post.resize_cover

import android.widget.ImageButton
import com.google.android.material.button.MaterialButton
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.FlipsCoverBinding

@AndroidEntryPoint
class ResizeFlipsCoverDialog :
    Hilt_ResizeFlipsCoverDialog<ResizeFlipsCoverViewModel, FlipsCoverBinding>() {

    /**
     * This view model is scoped to this dialog, and its title() provides the image path that the
     * base class loads and crops.
     */
    override val viewModel: ResizeFlipsCoverViewModel by viewModels()

    override fun getBackButton(): ImageButton {
        return binding.backButton
    }

    override fun getConfirmButton(): MaterialButton {
        return binding.confirmButton
    }

    /**
     * The same zoom view both shows the loaded image and is read for the crop frame at confirm.
     */
    override fun getZoomView(): CustomGlideZoomImageView {
        return binding.zoomView
    }

}
