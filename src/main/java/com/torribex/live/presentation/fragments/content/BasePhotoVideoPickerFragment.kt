/*
 * Extends the photo picker with video support. It adds a third grid tile, a video capture launcher
 * and a two-entry album spinner whose position selects the content type. VideoInput navigation
 * events go to onVideoPicked, and all other events go to the base class. Most lifecycle overrides
 * are final, so subclasses supply only views and the picked-item callbacks.
 */
package com.torribex.live.presentation.fragments.content

import app.media4.PickerTileDelegate
import app.common.binding.hide
import app.common.binding.setOnClickAction
import app.media4.PickerAction as ContentNavigation
import app.media4.MediaFilterType as ContentType
import app.media4.VideoInput
import app.media4.VideoMediaViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import ui.adapters.AdapterDelegate
import androidx.viewbinding.ViewBinding
import content.VideoPickerCallback

abstract class BasePhotoVideoPickerFragment<VM : VideoMediaViewModel, VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BasePhotoContentPickerFragment<VM, VB>(inflate) {
    /**
     * CaptureVideo records into the Uri it is given and reports the result to VideoPickerCallback.
     * It is registered as a property so that registration happens before the fragment is created.
     */
    private val videoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.CaptureVideo(), VideoPickerCallback(this))
    private val videoPermission = VideoPickerCallback(this)

    /**
     * Appends the tile with code 4 after the base tiles. The base adapter reads this lazily, so
     * videoPermission is already initialized.
     */
    final override val permissionHandlers: Array<AdapterDelegate>
        get() = super.permissionHandlers + PickerTileDelegate(4, videoPermission)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The literal key matches the base class's FILE_URI constant, so both restores read the
        // same entry.
        photoUri = savedInstanceState?.getString("FILE_URI")?.toUri()
    }

    abstract fun onVideoPicked(uri: String)

    final override fun onNavigation(navigation: ContentNavigation) {
        if (navigation is VideoInput) {
            onVideoPicked(navigation.video)
        } else {
            super.onNavigation(navigation)
        }
    }

    /**
     * The base call handles PHOTO; VIDEO then hides the multiselect box and moves the album
     * spinner to position 1.
     */
    final override fun onContentType(contentType: ContentType) {
        super.onContentType(contentType)
        if (contentType == ContentType.VIDEO) {
            multiselectCheckBox.hide()
            chooseAlbumSpinner.setSelection(1)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        photoUri?.let {
            outState.putString("FILE_URI", it.toString())
        }
    }

    /**
     * Does nothing while photoUri is null; otherwise the recording is written to that Uri.
     */
    private fun onTakeVideo() {
        photoUri?.let { videoPickerLauncher.launch(it) }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chooseAlbumSpinner.visibility = View.VISIBLE

        // Unlike the base class, the checkbox is always shown and its listener always attached,
        // whatever isEnabled() returned.
        multiselectCheckBox.visibility = View.VISIBLE
        multiselectCheckBox.setOnCheckedChangeListener { _, isChecked -> viewModel.setEnabled(isChecked) }
        chooseAlbumSpinner.adapter = ArrayAdapter.createFromResource(
            requireContext(),
            com.torribex.live.R.array.choose_albums,
            com.torribex.live.R.layout.item_select_album_spinner
        ).apply {
            setDropDownViewResource(com.torribex.live.R.layout.item_select_album_spinner_dropdown)
        }
        chooseAlbumSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                // The spinner position indexes ContentType.values(), so the entries in
                // choose_albums must follow the enum's declaration order; a position past the last
                // constant throws.
                viewModel.onContentTypeChanged(ContentType.values()[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        titleView.text = titleText

        backButton.setOnClickAction {
            viewModel.back()
        }
        createPostButton.setOnClickAction(viewModel::createPost)
        with(viewModel) {
            // Each emission of videoRequestsFlow triggers one capture attempt.
            collectAction(videoRequestsFlow, ::onTakeVideo)
        }
    }
}
