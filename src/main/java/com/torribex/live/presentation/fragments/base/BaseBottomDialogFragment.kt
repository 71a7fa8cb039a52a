package com.torribex.live.presentation.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.torribex.live.R
import kotlinx.coroutines.flow.Flow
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
    abstract val viewModel: TViewModel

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

    /** Collects the flow while the view exists, handing each value to action. */
    protected fun <T> observeFlow(flow: Flow<T>, action: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { action(it) } }
    }

    /** As observeFlow, for an action that suspends (PagingDataAdapter.submitData). */
    protected fun <T> observeFlowSuspend(flow: Flow<T>, action: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { action(it) } }
    }

    /** Runs action on every value of the flow while the view exists; the value itself is unused. */
    protected fun <T> collectAction(flow: Flow<T>, action: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { action() } }
    }

    /** As above, for an action that takes the value (the story viewers' navigation and link events). */
    protected fun <T> collectAction(flow: Flow<T>, action: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { action(it) } }
    }
}
