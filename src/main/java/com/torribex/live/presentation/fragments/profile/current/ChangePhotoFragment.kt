package com.torribex.live.presentation.fragments.profile.current

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.shape.ShapeAppearanceModel
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.profile.ChangePhotoViewModel
import databinding.ChangePhotoBinding
import app.common.binding.setOnClickAction
import androidx.activity.result.contract.ActivityResultContracts

class ChangePhotoFragment :
    Hilt_ChangePhotoFragment<ChangePhotoViewModel, ChangePhotoBinding>(ChangePhotoBinding::inflate) {

    override val viewModel: ChangePhotoViewModel by viewModels()

    override val hideBottomBar = false

    /**
     * Launchers are registered during construction, before the fragment is created, as
     * registerForActivityResult requires. Only a success flag comes back, so the image is read
     * from photoUri.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && photoUri != null)
            viewModel.cropPhoto(photoUri!!)
    }

    /**
     * A null uri means nothing was picked, and nothing happens.
     */
    private val chooseImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.cropPhoto(it) }
    }

    /**
     * The result of this launcher is ignored.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    var photoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the capture target so that a result delivered after recreation still finds
        // photoUri. On first creation there is no state and it stays null.
        photoUri = savedInstanceState?.getString("FILE_URI")?.toUri()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The key is written only when a target exists, so an absent key restores null.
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
        if (!viewModel.isHouse) {
            val cornerRadius = resources.getDimension(R.dimen.corner_radius_light)
            btnSubmit.shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(cornerRadius)
                .setTopRightCornerSize(cornerRadius)
                .build()
        }
        // Both views are shown only in house mode and take no space otherwise.
        hide.visibility = if (viewModel.isHouse) View.VISIBLE else View.GONE
        clandroidHouse.visibility = if (viewModel.isHouse) View.VISIBLE else View.GONE

        hide.setOnClickListener {
            // Pops the back stack directly instead of going through viewModel.back like btnBack
            // does.
            findNavController().popBackStack()
        }
        btnSubmit.setOnClickAction(viewModel::takePhoto)
        btnChoseFromGallery.setOnClickAction(viewModel::chooseFromGalleryPhoto)
        btnBack.setOnClickAction(viewModel::back)
    }

    private fun ChangePhotoViewModel.initCollectors() {
        onNavigation.collectEvents(this@ChangePhotoFragment::onNavigation)
        collectActions(onPhotoTakeEvent, ::onTakePhoto)
        collectActions(onPhotoGalleryEvent, ::onChooseFromGallery)
    }
}
