package com.torribex.live.presentation.fragments.flips.picker

import adapters.VisualMediaProvider
import android.Manifest.permission.CAMERA
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.jaredrummler.materialspinner.MaterialSpinner
import com.torribex.live.R
import app.adapters.DiffItem
import com.torribex.live.domain.models.FunctionalityType
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentViewModel.Navigation
import app.common.binding.PermissionManager
import app.common.binding.setOnClickAction
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.VideoContentPickerBinding
import app.media4.MediaStoreAlbumItem
import flips.picker.FlipsPickerListener
import java.lang.ref.WeakReference
import observers.observe

@AndroidEntryPoint
class ChooseFlipsContentFragment
    : Hilt_ChooseFlipsContentFragment<
        // VM
        ChooseFlipsContentViewModel,
        // VB
        VideoContentPickerBinding>(VideoContentPickerBinding::inflate) {

    // Survives recreation as a string under "FILE_URI", written in onSaveInstanceState and read
    // back in onCreate.
    private var fileUri: Uri? = null

    // Activity result launchers must be registered before the fragment is created, so this stays a
    // property initializer; the picked video goes to FlipsPickerListener.
    private val albumLauncher = registerForActivityResult(StartActivityForResult(), FlipsPickerListener(this))
    private val pickerCallback = FlipsPickerListener(this)

    // Clearing the spinner sends null, which the view model turns into album id 0.
    private val onNothingSelectedListener = MaterialSpinner.OnNothingSelectedListener {
        getViewModel().selectAlbum(null)
    }

    private val adapter by lazy {
        VisualMediaProvider()
    }

    private val contentViewModel by viewModels<ChooseFlipsContentViewModel>()

    // The fragment is held only through a WeakReference, so the manager does not keep it
    // reachable.
    private val permissionManager = PermissionManager(WeakReference(this), null)

    // Lazy because requireContext() throws before attach. The builder is reused, so each rationale
    // call replaces the buttons set by the previous one.
    private val permissionDialogBuilder by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.access_is_required)
            .setMessage(R.string.access_for_video_recording)
    }

    override fun getViewModel(): ChooseFlipsContentViewModel = contentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null on first creation, when there is no saved state.
        fileUri = savedInstanceState?.getString("FILE_URI")?.toUri()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fileUri?.let { outState.putString("FILE_URI", it.toString()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()

        // takeVideo replays its last emission, so a recreated view receives it again.
        observeEvent(viewModel.takeVideo, ::onTakeVideo)

        observe(viewLifecycleOwner, viewModel.navigation, ::onNavigation)

        observe(viewLifecycleOwner, viewModel.albums, ::setupChooseAlbumSpinner)

        observeLatest(viewModel.contentFiles, ::onContentFiles)

        setupUi()
    }

    private fun setupUi() {
        with(binding!!) {
            // Three columns.
            photosRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            photosRecyclerView.adapter = adapter
            // Keeps up to 100 off-screen item views bound, so scrolling back does not rebind them.
            photosRecyclerView.setItemViewCacheSize(100)
        }
        binding!!.backBtn.setOnClickAction(getViewModel()::back)
    }

    private fun onTakeVideo() {
        // The recorder opens only once CAMERA is granted; otherwise the rationale dialog may be
        // shown first.
        permissionManager.execute(
            fragment = this,
            requiredPermission = CAMERA,
            onGranted = ::toVideoRecorder,
            onShowPermissionRationale = ::showPermissionRationale
        )
    }

    private fun onNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.ChooseVideo -> {
                albumLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("video/*"))
            }
            is Navigation.Back -> findNavController().popBackStack()
            is Navigation.ToVideoRecorder ->
                findNavController().navigate(
                    ChooseFlipsContentFragmentDirections.actionChooseFlipsContentFragmentToFlipsVideoRecorderFragment2(
                        FunctionalityType.FLIPS,
                    )
                )
            is Navigation.ToTrim ->
                findNavController().navigate(
                    ChooseFlipsContentFragmentDirections.actionChooseFlipsContentFragmentToVideoTrimFragment(
                        navigation.file,
                        navigation.duration
                    )
                )
        }
    }

    private fun toVideoRecorder() {
        getViewModel().toVideoRecorder()
    }

    private fun setupChooseAlbumSpinner(albums: List<MediaStoreAlbumItem>) {
        with(binding!!) {
            val spinnerItems = albums.map { it.name }
            albumName.setItems(spinnerItems)
            // position indexes spinnerItems, which keeps the order of albums, so albums[position]
            // is the chosen album. Each new list replaces this listener.
            albumName.setOnItemSelectedListener(
                MaterialSpinner.OnItemSelectedListener<String> { _, position, _, _ ->
                    getViewModel().selectAlbum(albums[position])
                }
            )
            albumName.setOnNothingSelectedListener(onNothingSelectedListener)
        }
    }

    private suspend fun onContentFiles(files: PagingData<DiffItem>) = adapter.submitData(files)

    private fun showPermissionRationale(onPositiveClick: () -> Unit) {
        permissionDialogBuilder
            .setPositiveButton(R.string.ok) { d, _ ->
                d.dismiss()
                // Runs after the dialog is dismissed, so the follow-up action does not appear
                // under the dialog.
                onPositiveClick()
            }
            .setNegativeButton(R.string.cancel) { d, _ ->
                d.dismiss()
            }
            .show()
    }
}
