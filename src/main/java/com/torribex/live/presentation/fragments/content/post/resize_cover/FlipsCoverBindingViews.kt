package com.torribex.live.presentation.fragments.content.post.resize_cover

import android.widget.ImageButton
import app.ui.binding.DialogResizeFlipsCoverBinding
import com.google.android.material.button.MaterialButton
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView

/** The flips cover dialog's views under the names the dialog reads them by. */
internal val DialogResizeFlipsCoverBinding.backButton: ImageButton get() = buttonCancel
internal val DialogResizeFlipsCoverBinding.confirmButton: MaterialButton get() = buttonDone
internal val DialogResizeFlipsCoverBinding.zoomView: CustomGlideZoomImageView get() = imageView
