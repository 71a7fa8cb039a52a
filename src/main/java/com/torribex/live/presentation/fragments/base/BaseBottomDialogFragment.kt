package com.torribex.live.presentation.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.torribex.live.R
import kotlinx.coroutines.launch
import app.stories2.BaseViewModel

/**
 * Base for bottom sheet dialogs that shows a blocking loader while the view model's isLoading is
 * true.
 */
abstract class BaseBottomDialogFragment<TViewModel : BaseViewModel, TViewBinding : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> TViewBinding,
    isCollapsedByDefault: Boolean
) : SimpleBottomDialogFragment<TViewBinding>(inflate, isCollapsedByDefault) {
    protected abstract val viewModel: TViewModel

    private lateinit var progressDialog: AlertDialog

    override fun onDestroyView() {
        super.onDestroyView()
        // The loader is a separate window, so it is dismissed with the view; otherwise it could
        // stay on screen after the view is gone.
        progressDialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val builder = AlertDialog.Builder(requireContext(), R.style.CustomLoaderDialogTheme)
        builder.setCancelable(false)
        builder.setView(R.layout.dialog_loader)
        // A new loader is built for each view, so the field always points at the current view's
        // loader.
        progressDialog = builder.create()
        // Shows the loader while the view model is busy
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled with the view lifecycle, so the loader is never toggled
            // after the view is destroyed.
            viewModel.isLoading.collect { isLoading ->
                if (isLoading) progressDialog.show() else progressDialog.dismiss()
            }
        }
    }
}
