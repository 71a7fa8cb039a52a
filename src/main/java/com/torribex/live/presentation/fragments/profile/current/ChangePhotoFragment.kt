/*
 * Lets the user take a photo, pick one from the gallery, delete the avatar or cancel, and passes
 * any chosen image on to the crop screen. Button taps only notify the view model. Its take-photo
 * and gallery events come back here and launch the camera-permission request or the content
 * picker. A granted permission creates a cache file, exposes it through the FileProvider and gives
 * its uri to the camera. A successful capture or a picked image goes to viewModel.cropPhoto, and
 * the resulting StoryEvent2 values lead to cropping, a removal notice or closing. photoUri is kept
 * in the saved state so the capture's file can still be found after the fragment is recreated.
 */
package com.torribex.live.presentation.fragments.profile.current

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.shape.ShapeAppearanceModel
import com.torribex.live.R
import com.torribex.live.presentation.events.ProfilePhotoChangedEvent
import com.torribex.live.presentation.viewmodels.profile.ChangePhotoViewModel
import app.ui.binding.ChangePhotoBinding
import app.profile.ui.ToCropPhotoAction
import app.profile.work.PhotoCancelled
import app.profile.work.PhotoRemoved
import app.profile.work.StoryEvent2
import app.profile.work.UriStoryEvent
import android.Manifest
import kotlinx.coroutines.flow.Flow
import app.common.binding.setOnClickAction
import androidx.activity.result.contract.ActivityResultContracts
import android.widget.Toast
import androidx.core.content.FileProvider

class ChangePhotoFragment :
    Hilt_ChangePhotoFragment<ChangePhotoViewModel, ChangePhotoBinding>() {

    override val viewModel: ChangePhotoViewModel by viewModels()

    override val showsBottomBar = true

    /**
     * The launchers are registered as fields, during construction, because the Activity Result API
     * needs registration before the fragment is created.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && photoUri != null)
            viewModel.cropPhoto(photoUri!!)
    }

    private val chooseImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.cropPhoto(it) }
    }

    /**
     * A granted camera takes the photo into a new cache file (photoUri); a refusal is told in a toast.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        // As the pending ChangePhotoCallback's mode 0 does, with GlideInternalUtils.createImageUri's file.
        if (granted) {
            // mkdirs creates app_cache when it is missing. createTempFile adds a unique part to
            // the name, so each capture gets its own file.
            val folder = java.io.File(requireContext().cacheDir, "app_cache").apply { mkdirs() }
            // The camera app writes through this content uri. The authority string must match a
            // FileProvider declared for the app.
            val uri = FileProvider.getUriForFile(requireContext(), "com.torribex.live.provider",
                java.io.File.createTempFile("temp_media_file", ".jpg", folder))
            // Stored before launching so the capture callback and onSaveInstanceState can see it.
            photoUri = uri
            takePictureLauncher.launch(uri)
        } else {
            Toast.makeText(requireContext(), getString(R.string.camera_permission_is_denied), Toast.LENGTH_LONG).show()
        }
    }

    var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the uri written by onSaveInstanceState under the same key. It is null on first
        // creation.
        photoUri = savedInstanceState?.getString("FILE_URI")?.toUri()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only a non-null uri is saved, so a missing key later leaves photoUri null.
        if (photoUri != null)
            outState.putString("FILE_URI", photoUri.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.initCollectors()
        bindElements()
    }

    private fun bindElements() = with(binding) {
        // Only the top corners of the button are rounded
        run {
            val cornerRadius = resources.getDimension(R.dimen.corner_radius_light)
            btnTakePhoto.shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(cornerRadius)
                .setTopRightCornerSize(cornerRadius)
                .build()
        }
        // Deleting is offered only when there is an avatar to remove.
        btnDeletePhoto.visibility = if (viewModel.hasAvatar) View.VISIBLE else View.GONE

        // Each tap reaches the view model. The camera and gallery are launched only when it emits
        // onPhotoTakeEvent or onPhotoGalleryEvent.
        btnTakePhoto.setOnClickAction(viewModel::takePhoto)
        btnChooseFromGallery.setOnClickAction(viewModel::chooseFromGalleryPhoto)
        btnDeletePhoto.setOnClickAction(viewModel::deletePhoto)
        btnCancelPhoto.setOnClickAction(viewModel::back)
    }

    private fun ChangePhotoViewModel.initCollectors() {
        events.collectSuspend(this@ChangePhotoFragment::onEvent)
        collectActions(onPhotoTakeEvent, ::onTakePhoto)
        collectActions(onPhotoGalleryEvent, ::onChooseFromGallery)
    }

    /**
     * Adapts collectEvents to a no-argument action and ignores the emitted value.
     */
    private fun <T> collectActions(flow: Flow<T>, action: () -> Unit) = flow.collectEvents(action)

    /**
     * The permission is requested on every take, and the launcher's callback continues only if it
     * is granted.
     */
    private fun onTakePhoto() = requestPermissionLauncher.launch(Manifest.permission.CAMERA)

    private fun onChooseFromGallery() = chooseImageLauncher.launch("image/*")

    /** Removal is announced on the bus before leaving; a picked photo goes on to the crop screen. */
    private fun onEvent(event: StoryEvent2) {
        // A UriStoryEvent passes its uri as a string argument, which the crop screen turns back
        // into a Uri with toUri.
        when (event) {
            is PhotoRemoved -> {
                bus.post(ProfilePhotoChangedEvent.Removed)
                navigateUp()
            }
            is UriStoryEvent -> navigateTo(ToCropPhotoAction(event.uri.toString()))
            is PhotoCancelled -> navigateUp()
        }
    }
}
