package com.torribex.live.presentation.fragments.content

import app.common.binding.DispatchLambda
import app.common.binding.PermissionManager
import app.common.binding.setOnClickAction
import app.common.binding.setupBlurViewForFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.torribex.live.presentation.viewmodels.content.AddContentViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import app.ui.binding.FragmentAddContentBinding

@AndroidEntryPoint
class AddContentFragment : Hilt_AddContentFragment<AddContentViewModel, FragmentAddContentBinding>(
    FragmentAddContentBinding::inflate
) {

    override val viewModel by viewModels<AddContentViewModel>({ this })

    override val showsBottomBar: Boolean
        get() = true

    override val isFullScreen: Boolean
        get() = true

    /**
     * Holds the fragment only weakly, so the manager does not keep a destroyed fragment in memory.
     */
    val navigationHelper = PermissionManager(WeakReference(this), null)

    private val navigationDispatcher: Lazy<PermissionManager> = lazy { navigationHelper }

    /**
     * The picker buttons route their actions through this instead of calling the view model
     * directly.
     */
    fun dispatchNavigation(action: () -> Unit) {
        navigationDispatcher.value.dispatch(DispatchLambda(action, this))
    }

    private fun onNavigation(navigation: AddContentViewModel.Navigation) {
        findNavController().navigate(navigation.directions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed before the click listeners are set, so every navigation event raised by a
        // click is observed.
        observeFlow(viewModel.events, ::onNavigation)
        with(binding) {
            this@AddContentFragment.setupBlurViewForFragment(blurView)

            // A tap on the root, outside the content, goes back.
            root.setOnClickAction(viewModel::back)
            cameraButton.setOnClickListener { dispatchNavigation(viewModel::openImagePicker) }
            // Camera and gallery both open the same image picker.
            galleryButton.setOnClickListener { dispatchNavigation(viewModel::openImagePicker) }
            videoButton.setOnClickListener { dispatchNavigation(viewModel::openVideoPicker) }
        }
    }
}
