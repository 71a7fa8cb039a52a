/*
 * Shows a list of photo previews fed by the view model's photoContents flow, with the back and
 * create-post buttons each handled by a fresh RenroTixClickListener given the codes 0 and 1. Both
 * collectors run in the view lifecycle scope, so they stop when the view is destroyed and restart
 * with a new view. Whenever newPhotos emits a non-null value, the list jumps to its last item.
 */
package com.torribex.live.presentation.fragments.common.images_preview

import app.chat.photo.PhotoListenerArray
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.renrotix.RenroTixClickListener
import app.renrotix.RenroTixPhotoListener
import app.ui.binding.FragmentRenroTixBinding

@AndroidEntryPoint
class RenroTixFragment : Hilt_RenroTixFragment<RenroTixViewModel, FragmentRenroTixBinding>(
    FragmentRenroTixBinding::inflate
) {

    override val viewModel by viewModels<RenroTixViewModel>({ this })

    private val previewHelper = RenroTixPhotoListener(this)

    /**
     * Created on first access in onViewCreated; the same adapter instance then serves both the
     * RecyclerView and the list submissions below.
     */
    private val adapter: Lazy<PhotoListenerArray> = lazy {
        PhotoListenerArray(previewHelper)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.photosList.apply {
            // Lets the RecyclerView skip re-measuring itself when the adapter's contents change.
            setHasFixedSize(true)

            adapter = this@RenroTixFragment.adapter.value
        }
        binding.backButton.setOnClickListener{
            RenroTixClickListener(this, 0).onClick(it)
        }
        binding.createPostButton.setOnClickListener{
            RenroTixClickListener(this, 1).onClick(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.photoContents.collect { adapter.value.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // scroll to the end when new photos arrive
            viewModel.newPhotos.collect {
                if (it != null) {
                    // Uses the adapter's item count at the moment of emission, so the target is
                    // whatever is last in the list currently held.
                    binding.photosList.scrollToPosition(adapter.value.itemCount - 1)
                }
            }
        }
    }
}
