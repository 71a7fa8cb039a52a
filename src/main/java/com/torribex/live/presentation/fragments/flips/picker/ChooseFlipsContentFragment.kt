/*
 * Shows a three-column grid of paged videos from one album, with a spinner for choosing the album.
 * It also opens the system video picker, the camera recorder or the trim screen when the view
 * model's navigation flow says so. The view model's album list fills the spinner, and a spinner
 * selection calls selectAlbum, which swaps the paged content submitted to the grid adapter. Picker
 * results go through albumLauncher: the returned URI is kept in fileUri, which is saved under
 * "FILE_URI", and the outcome is passed to pickerCallback. A take-video request first asks for
 * camera permission and only then asks the view model to navigate to the recorder.
 */
package com.torribex.live.presentation.fragments.flips.picker

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.common.binding.CameraPermission
import app.common.binding.ItemArrayAdapter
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
import com.torribex.live.databinding.FragmentVideoContentPickerBinding
import app.callbacks2.HolderCreatorAdapter
import app.media4.PickerTileDelegate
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
        FragmentVideoContentPickerBinding>() {

    // URI returned by the system picker. It is restored in onCreate and written back in
    // onSaveInstanceState, so it survives fragment recreation.
    var fileUri: Uri? = null

    // Registered in a field initializer, before the fragment is created, as the activity result
    // API requires. The URI is stored only for RESULT_OK with non-null data, but pickerCallback
    // hears the outcome in every case.
    private val albumLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) it.data?.data?.let { uri -> fileUri = uri }
        // pickerCallback is declared below this field. It is only read when a result arrives, and
        // by then both fields are initialized.
        pickerCallback.onActivityResult(it.resultCode == Activity.RESULT_OK)
    }
    val pickerCallback = FlipsPickerListener(this)

    // Clears the album filter: selectAlbum(null) sets the view model's album id back to 0. The
    // spinner's onNothingSelected reuses this listener.
    private val onNothingSelectedListener = MaterialSpinner.OnNothingSelectedListener {
        viewModel.selectAlbum(null)
    }

    // Built on first use in setupUi, when pickerCallback already exists. Tile clicks reach the
    // picker listener through the delegate.
    private val adapter by lazy {
        HolderCreatorAdapter(PickerTileDelegate(4, pickerCallback))
    }

    private val contentViewModel by viewModels<ChooseFlipsContentViewModel>()

    // Holds the fragment through a WeakReference, so the manager does not keep it strongly
    // reachable.
    private val permissionManager = PermissionManager(WeakReference(this), null)

    // Lazy because requireContext() throws until the fragment is attached to a context.
    private val permissionDialogBuilder by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.access_is_required)
            .setMessage(R.string.access_for_video_recording)
    }

    override val viewModel: ChooseFlipsContentViewModel get() = contentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays null when there is no saved state, or when no URI was saved under the key.
        fileUri = savedInstanceState?.getString("FILE_URI")?.toUri()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is written only when a URI exists, so a null fileUri comes back as null after
        // recreation.
        fileUri?.let { outState.putString("FILE_URI", it.toString()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each takeVideo emission runs onTakeVideo. Navigation and album observers are tied to
        // viewLifecycleOwner, and each paging snapshot is handed to the grid adapter.
        collectAction(viewModel.takeVideo, ::onTakeVideo)

        observe(viewLifecycleOwner, viewModel.navigation, ::onNavigation)

        observe(viewLifecycleOwner, viewModel.albums, ::setupChooseAlbumSpinner)

        observeFlowSuspend(viewModel.contentFiles, ::onContentFiles)

        setupUi()
    }

    private fun setupUi() {
        with(binding!!) {
            // Three columns. Up to 100 off-screen item views are kept cached, so scrolling back
            // can reuse them.
            videoPickerList.layoutManager = GridLayoutManager(requireContext(), 3)
            videoPickerList.adapter = adapter
            videoPickerList.setItemViewCacheSize(100)
        }
    }

    private fun onTakeVideo() {
        // The camera group is added before request(). On denial nothing happens. On grant the
        // recorder is opened through the view model, so it comes back here as a ToVideoRecorder
        // navigation event.
        permissionManager.permissionGroups.add(CameraPermission.camera)
        permissionManager.request { granted -> if (granted) toVideoRecorder() }
    }

    // ToVideoRecorder opens the recorder in FLIPS mode. ToTrim forwards the file and duration
    // unchanged; the view model sends -1 when the duration is not known.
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
        viewModel.toVideoRecorder()
    }

    private fun setupChooseAlbumSpinner(albums: List<MediaStoreAlbumItem>) {
        with(binding!!) {
            videoSourceSpinner.adapter = ItemArrayAdapter(requireContext(), albums)
            // position indexes the adapter's items, which keep the order of albums, so albums[position]
            // is the chosen album. Each new list replaces this listener.
            videoSourceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                    viewModel.selectAlbum(albums[position])
                // An empty selection clears the album filter, the same as the shared listener.
                override fun onNothingSelected(parent: AdapterView<*>?) = onNothingSelectedListener.onNothingSelected(null)
            }
        }
    }

    private suspend fun onContentFiles(files: PagingData<DiffItem>) = adapter.submitData(files)

    // The lazily built builder is reused, so each call sets new buttons on it before show(). The
    // positive button dismisses the dialog and then runs onPositiveClick; cancel only dismisses.
    private fun showPermissionRationale(onPositiveClick: () -> Unit) {
        permissionDialogBuilder
            .setPositiveButton(R.string.ok) { d, _ ->
                d.dismiss()
                onPositiveClick()
            }
            .setNegativeButton(R.string.cancel) { d, _ ->
                d.dismiss()
            }
            .show()
    }
}
