package com.torribex.live.presentation.fragments.share_content.share_apps.base

import adapters.ShareAppsAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.g_2
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.flow.CallbackDispatcher
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel
import app.ui.binding.ShareAppsLayoutBinding
import app.recycler.LinearSpacingDecoration
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.navigation3.ViewClickListener
import app.shareapps.ShareAppsClickHandler
import app.shareapps.ShareAppsLazyProvider
import app.shareapps.SharingViewModel
import observers.observe

/**
 * Shared bottom-sheet dialog that lists share targets and shares a link
 * through the system chooser or directly to a given app.
 */
abstract class ShareAppsDialog : BaseBottomDialogFragment<SharingViewModel, ShareAppsLayoutBinding>(
    ShareAppsLayoutBinding::inflate,
    false,
) {
    /**
     * The dialog resource is the chooser title, and the link goes in as both EXTRA_TITLE and
     * EXTRA_TEXT.
     */
    open fun shareLink(link: String) {
        g_2.F(
            requireContext(),
            R.string.share_with,
            Intent.EXTRA_TITLE to link,
            Intent.EXTRA_TEXT to link,
        )
    }

    /**
     * setPackage skips the chooser. startActivity throws ActivityNotFoundException if that package
     * has no ACTION_SEND handler for text/plain.
     */
    open fun shareToApp(packageName: String, link: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.setPackage(packageName)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            icClose.setOnClickListener(ViewClickListener(16, this@ShareAppsDialog))
            rvList.run {
                overScrollMode = View.OVER_SCROLL_NEVER
                addItemDecoration(
                    createSpacingDecoration(spacingHorizontal = requireContext().resources.getDimensionPixelSize(R.dimen.item_offset)),
                )
                adapter = this@ShareAppsDialog.adapter
            }

            icClose.visibility =
                if (viewModel.appChecker.isAvailable()) View.VISIBLE else View.GONE
            ivWhatsApp.visibility =
                if (viewModel.appChecker.isAvailable()) View.VISIBLE else View.GONE
        }

        // Collectors run in the view lifecycle scope, so they stop when the view is destroyed and
        // never touch a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // The button stays disabled for as long as loading is reported.
            viewModel.isLoadingState.collect { isLoading ->
                binding.ivWhatsApp.isEnabled = !isLoading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A null shareState means nothing is loaded yet, so the list is left unchanged until
            // the first result.
            viewModel.shareState.filterNotNull().collect { shareState ->
                adapter.submitList(shareState.users)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shareResult.collect { link -> shareLink(link) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.filterNotNull().collect { }
        }

        // The activity-scoped view model is not cleared when this dialog is dismissed, so the
        // download request survives the dialog.
        observe(viewLifecycleOwner, viewModel.downloadRequests) { (_, videoData) ->
            videoViewModel.download(videoData)
        }

        setFragmentResultListener("BaseShareContentFragment", CallbackDispatcher(10, this))
    }

    var selectedCount = 0

    private val videoViewModel: VideoDownloaderViewModel by activityViewModels()

    private val primaryActionHandler = ShareAppsClickHandler(this, 0)
    private val secondaryActionHandler = ShareAppsClickHandler(this, 1)
    private val tertiaryActionHandler = ShareAppsClickHandler(this, 2)
    private val quaternaryActionHandler = ShareAppsClickHandler(this, 3)

    private val emptyStateHolder by lazy(ShareAppsLazyProvider(this, 5))
    private val adapterLazy = lazy(ShareAppsLazyProvider(this, 0))

    /**
     * The adapter is built on first access. The cast throws ClassCastException if the provider
     * yields another type.
     */
    val adapter: ShareAppsAdapter
        get() = adapterLazy.value as ShareAppsAdapter

    companion object {
        fun createSpacingDecoration(spacingHorizontal: Int) = LinearSpacingDecoration(
            offsetHorizontal = spacingHorizontal,
        )
    }
}
