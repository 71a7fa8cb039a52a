/*
 * Abstract bottom sheet that shares a link in three ways: through a chooser, directly to one app
 * package with ACTION_SEND, or by copying it to the clipboard. In onViewCreated it sets up the
 * list and the close and ivWhatsApp controls, then starts one coroutine per view model stream on
 * the view lifecycle scope, so every collector is cancelled when the view is destroyed. Loading
 * state enables or disables ivWhatsApp, app lists feed the adapter, share results reach shareLink,
 * errors show a toast, and download requests go to the activity-scoped downloader. Subclasses
 * supply the concrete view model.
 */
package com.torribex.live.presentation.fragments.share_content.share_apps.base

import adapters.ShareAppsAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import helpers.ContextDialogs
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.flow.ShareContentSentListener
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel
import app.ui.binding.ShareAppsLayoutBinding
import app.recycler.LinearSpacingDecoration
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.navigation3.InAppShareClickListener
import app.shareapps.ShareAppsClickHandler
import app.shareapps.ShareAppsLazyProvider
import app.shareapps.SharingViewModel
import app.shareapps.ShareAppsStartedCollector
import app.shareapps.ShareAppsStateLauncher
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
     * Called for each value of shareResult; the link is passed as both the title and the text
     * extra, and subclasses may override this.
     */
    open fun shareLink(link: String) {
        ContextDialogs.showShareChooser(
            requireContext(),
            R.string.share_with,
            Intent.EXTRA_TITLE to link,
            Intent.EXTRA_TEXT to link,
        )
    }

    /**
     * If no activity in the given package handles ACTION_SEND, startActivity throws
     * ActivityNotFoundException, which this method does not catch.
     */
    open fun shareToApp(packageName: String, link: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.setPackage(packageName)
        startActivity(intent)
    }

    /** The link's copy: the share state goes to the clipboard. */
    fun onShare(link: Any) {
        // The label comes from share_copy_link, and the text is link.toString(), so any object can
        // be copied.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.share_copy_link), link.toString()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            icClose.setOnClickListener(InAppShareClickListener(this@ShareAppsDialog))
            rvList.run {
                overScrollMode = View.OVER_SCROLL_NEVER
                addItemDecoration(
                    createSpacingDecoration(spacingHorizontal = requireContext().resources.getDimensionPixelSize(R.dimen.item_offset)),
                )
                // The qualifier is required because inside rvList.run a bare adapter would resolve
                // to the RecyclerView's own property; reading it here also builds the lazy
                // adapter.
                adapter = this@ShareAppsDialog.adapter
            }

            // Both controls use the same availability check, so they are either both shown or both
            // gone.
            icClose.visibility =
                if (viewModel.appChecker.isAvailable()) View.VISIBLE else View.GONE
            ivWhatsApp.visibility =
                if (viewModel.appChecker.isAvailable()) View.VISIBLE else View.GONE
            // Each label copies its control's visibility, so it must run after the two assignments
            // above.
            root.findViewById<View>(R.id.icCloseLabel).visibility = icClose.visibility
            root.findViewById<View>(R.id.ivWhatsAppLabel).visibility = ivWhatsApp.visibility
        }

        // Each stream gets its own launch because collect suspends until cancelled, so a second
        // collect in the same coroutine would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading ->
                binding.ivWhatsApp.isEnabled = !isLoading
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The list follows the share targets that the view model found when it started.
            viewModel.installedAppsFlowReader.collect { shareState ->
                adapter.submitList(shareState)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shareResult.collect { link -> shareLink(link) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null errors are dropped; every non-null error shows the same generic toast.
            viewModel.error.filterNotNull().collect {
                Toast.makeText(requireContext(), R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show()
            }
        }

        // The first element of the pair is ignored, and only the video data is handed to the
        // downloader.
        observe(viewLifecycleOwner, viewModel.downloadRequests) { (_, videoData) ->
            videoDownloaderViewModel.download(videoData)
        }

        viewLifecycleOwner.lifecycleScope.launch { ShareAppsStartedCollector(this@ShareAppsDialog).start() }
        viewLifecycleOwner.lifecycleScope.launch { ShareAppsStateLauncher(this@ShareAppsDialog).start() }

        setFragmentResultListener("BaseShareContentFragment", ShareContentSentListener(this))
    }

    var selectedCount = 0

    /** The sheet's view model as the base type that the sheets hand out. */
    open fun viewModel(): app.stories2.BaseViewModel = viewModel

    /**
     * Scoped to the hosting activity, so this instance is shared with the activity rather than
     * owned by the sheet.
     */
    val videoDownloaderViewModel: VideoDownloaderViewModel by activityViewModels()

    /**
     * These are created when the fragment is constructed, each with this dialog and an index from
     * 0 to 3.
     */
    val primaryClickHandler = ShareAppsClickHandler(this, 0)
    val secondaryClickHandler = ShareAppsClickHandler(this, 1)
    val tertiaryClickHandler = ShareAppsClickHandler(this, 2)
    val quaternaryClickHandler = ShareAppsClickHandler(this, 3)

    /**
     * Built on first access by the provider with index 5.
     */
    val emptyStateHolder by lazy(ShareAppsLazyProvider(this, 5))
    private val adapterLazy = lazy(ShareAppsLazyProvider(this, 0))

    /**
     * The cast runs on every read and throws ClassCastException if the provider returns another
     * type.
     */
    val adapter: ShareAppsAdapter
        get() = adapterLazy.value as ShareAppsAdapter

    companion object {
        /**
         * Only the right spacing is set.
         */
        fun createSpacingDecoration(spacingHorizontal: Int) = LinearSpacingDecoration(
            right = spacingHorizontal,
        )
    }
}
