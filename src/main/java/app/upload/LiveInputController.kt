/*
 * Wires a LiveInputTextView to an UploadViewModel and a MediaUploadListener for a fragment's
 * message input. bindInputView registers the view's callbacks for send, text change, media pick,
 * media removal and audio removal. It then starts two collectors that push the selected items and
 * the send-enabled flag into the view while the fragment is STARTED. It also listens for the media
 * picker's fragment result to update the selection. The view is kept in inputView, so the
 * collectors always write to the view bound last.
 */
package app.upload

import android.os.Build
import app.thumbnail.ThumbnailItem
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.Fragment as HostFragment
import app.common.binding.MediaPermission
import app.common.binding.MediaTiramisuPermission
import app.common.binding.PermissionGroup as Permission
import app.common.binding.PermissionManager as PermissionRequester
import app.navigation.navController
import app.navigation.setResultListener
import com.torribex.live.R
import com.torribex.live.presentation.views.LiveInputTextView
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveInputController(
    private val fragment: HostFragment,
    private val viewModel: UploadViewModel,
    private val listener: MediaUploadListener
) {

    private var inputView: LiveInputTextView? = null

    /**
     * Holds the fragment weakly; its permission groups and rationale message are set on each media
     * click just before request is called.
     */
    private val fragmentRef = PermissionRequester(WeakReference(fragment), null)

    fun bindInputView(binding: LiveInputTextView) {
        inputView = binding

        binding.setSendClickActionListener(listener::onResult)
        binding.setDeleteMediaItemListener { fileName ->
            viewModel.removeFile(fileName)
        }
        binding.setMediaClickActionListener {
            // Uses the media permission group for API 33 and above, and the older media group on
            // earlier versions.
            fragmentRef.permissionGroups.addAll(
                arrayOf<Permission>(if (Build.VERSION.SDK_INT >= 33) MediaTiramisuPermission.mediaTiramisu else MediaPermission.media)
            )
            fragmentRef.rationaleMessage = fragment.getString(R.string.permission_required)

            fragmentRef.request { isGranted ->
                if (isGranted) {
                    val remainingSlots = viewModel.getRemainingSlots()
                    // With zero or fewer remaining slots, the picker is not opened and a short
                    // max_media_error toast is shown instead.
                    if (remainingSlots > 0) {
                        val session = listener.getSession()
                        // Navigate only if the target screen is not shown yet
                        if (navController(fragment).currentDestination?.id != navController(fragment).currentDestination?.getAction(session.actionId)?.destinationId) {
                            navController(fragment).navigate(session)
                        }
                    } else {
                        val context = fragment.requireContext()
                        val message = context.getString(R.string.max_media_error, 4)
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A denied permission shows a long toast and does not open the picker.
                    Toast.makeText(fragment.requireContext(), R.string.storage_permission_required, Toast.LENGTH_LONG).show()
                }
            }
        }

        binding.setOnTextChanged(listener::onTextChanged)

        binding.setCloseMediaActionListener {
            // Closing the media strip submits the upload first, then clears the selection with the
            // async flag set to true.
            viewModel.submitUpload()
            viewModel.updateSelection(emptyList(), true)
        }

        binding.setDeleteAudioActionListener {
            viewModel.submitUpload()
        }

        // Launched in the view lifecycle scope, each collector is cancelled with the view.
        // repeatOnLifecycle restarts collection every time the fragment reaches STARTED, and
        // collectLatest cancels handling of a value once a newer one arrives.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedItems.collectLatest(this@LiveInputController::setupChosenItems)
            }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest(this@LiveInputController::enableSendBtn)
            }
        }

        // The picker's result carries the chosen paths and an async flag. A missing array becomes
        // an empty selection, and a missing flag becomes false.
        setResultListener(
            fragment,
            "MediaUploaderFragmentHelper"
        ) { _, bundle ->
            val items = bundle.getStringArray(BundleKeys.SELECTED_ITEMS_KEY)?.toList()
            val async = bundle.getBoolean(BundleKeys.IS_ASYNC_KEY, false)
            viewModel.updateSelection(items.orEmpty(), async)
        }

    }

    /**
     * Only the thumbnails' paths reach the view; nothing happens while inputView is null.
     */
    private fun setupChosenItems(items: List<ThumbnailItem>) {
        inputView?.setMediaItems(items.map { it.path })
    }

    private fun enableSendBtn(enabled: Boolean) {
        inputView?.setSendButtonEnable(enabled)
    }
}
