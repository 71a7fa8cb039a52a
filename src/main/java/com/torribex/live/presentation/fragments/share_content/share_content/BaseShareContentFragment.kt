/*
 * Shared base for the screens that send a piece of content to picked users: the query field drives
 * searches, the results list is fed paged data from the view model, and either send button submits
 * the field's text. Three collectors started on the view's lifecycle react to the view model's
 * output: paged results, navigation events and the success flag. A ShareContentEvent closes the
 * screen through closeScreen, and a success calls the subclass's showShareResult.
 */
package com.torribex.live.presentation.fragments.share_content.share_content

import adapter.PagingAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torribex.live.presentation.fragments.base.BaseDialogFragment
import app.ui.binding.ShareContentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.sharecontent.BaseShareContentViewModel
import ui.sharecontent.ShareContentEvent

abstract class BaseShareContentFragment<TViewModel : BaseShareContentViewModel>
    : BaseDialogFragment<TViewModel, ShareContentBinding>(ShareContentBinding::inflate) {

    /**
     * Lazy so that viewModel and its itemCache are read only once the view is being set up.
     */
    private val resultsAdapter by lazy { PagingAdapter(viewModel.itemCache) }

    private val clickListener = View.OnClickListener {
        viewModel.submitQuery(binding!!.shareQuery.text.toString())
    }

    override val isFullScreen = true
    override val showsBottomBar = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            shareContentResults.adapter = resultsAdapter

            sendPost.setOnClickListener(clickListener)
            shareMore.setOnClickListener(clickListener)

            shareQuery.doAfterTextChanged { viewModel.search(it.toString()) }
            // Any focus change, gained or lost, reveals the results list.
            shareQuery.setOnFocusChangeListener { _, _ -> showResults() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives.
            viewModel.results.collectLatest { resultsAdapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigation.collect { if (it is ShareContentEvent) closeScreen() else findNavController().navigate(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.success.collect { if (it) showShareResult() }
        }
    }

    protected abstract fun showShareResult()

    /**
     * The content was sent: the screens below hear of it under this class's name (the share sheet
     * closes on it), and this screen closes.
     */
    fun closeScreen() {
        // The result is set before navigateUp, so it is queued for listeners before this screen
        // leaves.
        setFragmentResult("BaseShareContentFragment", bundleOf())
        navigateUp()
    }

    /** The list of chats comes into view. */
    private fun showResults() {
        binding!!.shareContentResults.visibility = View.VISIBLE
    }

}
