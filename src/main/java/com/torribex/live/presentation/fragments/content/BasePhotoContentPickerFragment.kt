/*
 * Base bottom-sheet picker that shows media in a paged three-column grid and wires views supplied
 * by subclasses to a BaseMediaViewModel. Subclasses provide the views, the title and the
 * permission manager, and they receive the chosen items through onPhotosPicked. Picked photos
 * arrive either from the system visual-media picker or from PhotoUris navigation events.
 * onViewCreated sets up the grid and buttons, then subscribes each view-model flow to one private
 * handler. photoUri survives recreation through the saved instance state under FILE_URI.
 */
package com.torribex.live.presentation.fragments.content

import app.media4.PickerTileDelegate
import app.common.binding.PermissionManager
import app.common.binding.setOnClickAction
import app.common.binding.setVisible
import app.callbacks2.HolderCreatorAdapter
import app.media4.BaseMediaViewModel
import app.media4.PickerAction as ContentNavigation
import app.media4.MediaFilterType as ContentType
import app.media4.PhotoUris
import app.media4.ResetSelectionAction
import app.adapters.DiffItem
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.net.toUri
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment
import ui.adapters.AdapterDelegate
import androidx.viewbinding.ViewBinding
import content.PermissionCallback

abstract class BasePhotoContentPickerFragment<VM : BaseMediaViewModel, VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseBottomDialogFragment<VM, VB>(inflate, true) {
    abstract val titleView: TextView
    abstract val backButton: ImageButton
    abstract val createPostButton: MaterialButton
    abstract val recyclerView: RecyclerView
    abstract val chooseAlbumSpinner: AppCompatSpinner
    abstract val multiselectCheckBox: MaterialCheckBox
    abstract val contentTypeSpinner: AppCompatSpinner
    abstract val titleText: String?
    abstract val permissionManager: PermissionManager

    final override val isFeedStories: Boolean
        get() = false

    var photoUri: Uri? = null

    private val permissionManagerLazy: Lazy<PermissionManager> = lazy { permissionManager }
    /**
     * Registered in a property initializer because result launchers must be registered before the
     * fragment reaches the created state. When the user cancels, this contract returns an empty
     * list, so onPhotosPicked receives an empty array.
     */
    private val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            onPhotosPicked(uris.map(Uri::toString).toTypedArray())
        }

    private val galleryPermission = PermissionCallback(this)
    private val cameraPermission = PermissionCallback(this)

    /**
     * A getter, so each read builds new delegates. Subclasses extend it, and albumAdapter reads it
     * only once.
     */
    open val permissionHandlers: Array<AdapterDelegate>
        get() = arrayOf<AdapterDelegate>(
            PickerTileDelegate(5, cameraPermission),
            PickerTileDelegate(3, galleryPermission)
        )

    /**
     * Lazy so that permissionHandlers is first read in onViewCreated, after subclass construction.
     * A subclass override can then use its own fields, which are still unset while the base
     * constructor runs.
     */
    private val albumAdapter: Lazy<HolderCreatorAdapter> = lazy {
        HolderCreatorAdapter(*permissionHandlers)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Left null when there is no saved state or the key was never written.
        photoUri = savedInstanceState?.getString(FILE_URI)?.toUri()
    }

    /**
     * For PHOTO, clears and shows the multiselect box and moves the album spinner to position 0;
     * other types change nothing here.
     */
    open fun onContentType(contentType: ContentType) {
        if (contentType == ContentType.PHOTO) {
            multiselectCheckBox.isChecked = false
            multiselectCheckBox.setVisible()
            chooseAlbumSpinner.setSelection(0)
        }
    }

    /**
     * ResetSelectionAction closes the dialog, PhotoUris forwards its photos, and any other action
     * is ignored at this level.
     */
    open fun onNavigation(navigation: ContentNavigation) {
        when (navigation) {
            is ResetSelectionAction -> dismiss()
            is PhotoUris -> onPhotosPicked(navigation.photos)
            else -> Unit
        }
    }

    abstract fun onPhotosPicked(uris: Array<String>)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        photoUri?.let {
            outState.putString(FILE_URI, it.toString())
        }
    }

    /**
     * Only a true emission opens the picker, which is limited to images.
     */
    private fun onTakePhoto(isTakePhoto: Boolean) {
        if (isTakePhoto) {
            photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    private fun onMultiselect(isMultiselect: Boolean) {
        multiselectCheckBox.isChecked = isMultiselect
    }

    private suspend fun onContentFiles(files: PagingData<DiffItem>) {
        albumAdapter.value.submitData(files)
    }

    private fun onUpdate(isUpdate: Boolean) {
        if (isUpdate) {
            albumAdapter.value.refresh()
        }
    }

    /**
     * The value from loadingFlow drives the button directly, so true enables the button and false
     * disables it.
     */
    private fun onContinueValidation(isValid: Boolean) {
        createPostButton.isEnabled = isValid
    }

    /**
     * Fills contentTypeSpinner with the album names, using the platform's plain dropdown item
     * layout.
     */
    private fun setupChooseAlbumSpinner(albums: List<String>) {
        contentTypeSpinner.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, albums)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), NUMBER_OF_COLUMNS)
            adapter = albumAdapter.value
            // Keeps up to 100 off-screen item views ready before they are recycled.
            setItemViewCacheSize(100)
        }
        titleView.text = titleText

        backButton.setOnClickAction {
            viewModel.back()
        }
        createPostButton.setOnClickAction(viewModel::createPost)
        with(viewModel) {
            // The checkbox is shown, and its listener attached, only if isEnabled() returns true
            // when the view is created.
            val multiselectEnabled = isEnabled()
            multiselectCheckBox.visibility = if (multiselectEnabled) View.VISIBLE else View.GONE
            if (multiselectEnabled) {
                multiselectCheckBox.setOnCheckedChangeListener { _, isChecked -> setEnabled(isChecked) }
            }

            observeFlow(takePhotoFlow, ::onTakePhoto)
            observeFlow(events, ::onNavigation)
            observeFlow(mediaTypeFlow, ::onContentType)
            observeFlow(selectionModeFlow, ::onMultiselect)
            observeFlowSuspend(dataFlow, ::onContentFiles)
            observeFlow(updateFlow, ::onUpdate)
            observeFlow(loadingFlow, ::onContinueValidation)
            observeFlow(albumsFlow, ::setupChooseAlbumSpinner)
        }
    }

    private companion object {
        private const val NUMBER_OF_COLUMNS = 3
        private const val FILE_URI = "FILE_URI"
    }
}
