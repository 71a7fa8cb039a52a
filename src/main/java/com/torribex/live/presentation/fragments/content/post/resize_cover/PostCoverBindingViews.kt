package com.torribex.live.presentation.fragments.content.post.resize_cover

import android.widget.ImageButton
import app.ui.binding.DialogResizePostCoverBinding
import com.google.android.material.button.MaterialButton
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView

/** The post cover dialog's views under the names the dialog reads them by. */
internal val DialogResizePostCoverBinding.backButton: ImageButton get() = buttonCancel
internal val DialogResizePostCoverBinding.confirmButton: MaterialButton get() = buttonDone
internal val DialogResizePostCoverBinding.zoomView: CustomGlideZoomImageView get() = imageView
