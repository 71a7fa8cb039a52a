/*
 * Post-sharing screen that, on success, shows a short snackbar on the host activity's root view.
 */
package com.torribex.live.presentation.fragments.share_content.share_post

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import dagger.hilt.android.AndroidEntryPoint
import app.common.binding.showSnackbar

@AndroidEntryPoint
class SharePostFragment : Hilt_SharePostFragment<SharePostViewModel>() {

    override val viewModel: SharePostViewModel by viewModels()

    override fun showShareResult() {
        // The host must be GeneralActivity with a CoordinatorLayout root, or the casts throw; the
        // snackbar lasts 2000 ms.
        val binding = (activity as GeneralActivity).binding
        val view = binding.root as CoordinatorLayout
        view.showSnackbar(getString(R.string.shared), 2000L)
    }
}
