package com.torribex.live.presentation.fragments.content.post.video

import android.view.View
import app.ui.binding.PostVideoScaleBinding
import com.torribex.live.R

/**
 * The video editor's play mark: the card over the video (2131362169), which PostVideoScaleInflater
 * requires but the binding does not keep.
 */
val PostVideoScaleBinding.playIcon: View
    get() = root.findViewById(R.id.previewCard)
