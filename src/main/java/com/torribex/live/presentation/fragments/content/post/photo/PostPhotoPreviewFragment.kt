/*
 * Shows a full-screen pager of photo previews fed by the view model's `previews` flow. Tapping the
 * title label asks the view model to delete. The adapter outlives the view but is attached to the
 * pager in `onViewCreated` and detached in `onDestroyView`.
 */
package com.torribex.live.presentation.fragments.content.post.photo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoPreviewViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PagerBinding2
import app.image.PhotoPreviewAdapter

@AndroidEntryPoint
class PostPhotoPreviewFragment :
    Hilt_PostPhotoPreviewFragment<PostPhotoPreviewViewModel, PagerBinding2>(PagerBinding2::inflate) {

    override val viewModel: PostPhotoPreviewViewModel by viewModels()
    override val hidesBottomBar = false
    override val isFullScreen = true
    /**
     * Created lazily once per fragment instance, so the same adapter is reattached after the view
     * is recreated.
     */
    private val photoAdapter by lazy { PhotoPreviewAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pager.adapter = photoAdapter
        binding.titleLabel.setOnClickListener { viewModel.delete() }

        viewModel.navigation.collectSuspend(this@PostPhotoPreviewFragment::onNavigation)
        viewModel.previews.collectSuspend(this@PostPhotoPreviewFragment::showPreview)
    }

    override fun onDestroyView() {
        // Detached before `super.onDestroyView` while `binding` is still reachable, so the pager
        // stops referencing the adapter once its view is gone.
        binding.pager.adapter = null
        super.onDestroyView()
    }
}
