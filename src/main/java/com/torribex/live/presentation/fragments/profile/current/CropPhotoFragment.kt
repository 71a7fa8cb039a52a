/*
 * Shows the image named by the navigation argument in a cropper locked to a 1:1 oval and crops it
 * asynchronously when Save is pressed. onCropImageComplete turns the result into a file path,
 * copying the content into a timestamped cache file when the path cannot be used directly. It then
 * sends the path as a CropResultEvent on the view model's eventChannel. onNavigation handles the
 * CropEvents collected from the view model, posting the new photo on the bus before leaving. The
 * cropper's listeners are removed in onDestroyView.
 */
package com.torribex.live.presentation.fragments.profile.current

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.profile.CropPhotoViewModel
import app.ui.binding.CropBinding
import app.common.binding.setOnClickAction
import app.profile.ui.CropPhotoFragmentArgs
import viewmodel.CropResultEvent
import app.profile.work.CropEvent
import com.torribex.live.presentation.events.ProfilePhotoChangedEvent
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CropPhotoFragment : Hilt_CropPhotoFragment<CropPhotoViewModel, CropBinding>(),
    CropImageView.OnCropImageCompleteListener {

    /**
     * Holds the image uri as a string, which is parsed with toUri when loading.
     */
    private val argsViewModel: CropPhotoFragmentArgs by navArgs()

    override val viewModel: CropPhotoViewModel by viewModels()

    override val showsBottomBar = false

    override fun onDestroyView() {
        // Removed before super so that a crop finishing after the view is gone no longer calls
        // this fragment.
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        binding.cropImageView.setOnCropImageCompleteListener(null)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.initCollectors()
        bindElements()
    }

    private fun CropPhotoViewModel.initCollectors() {
        onNavigation.collectSuspend(this@CropPhotoFragment::onNavigation)
    }

    private fun bindElements() = with(binding) {
        // The fixed 1:1 ratio keeps the crop window square, so the oval shape draws it as a
        // circle.
        val options = CropImageOptions(
            cropShape = CropImageView.CropShape.OVAL,
            cornerShape = CropImageView.CropCornerShape.OVAL,
            guidelines = CropImageView.Guidelines.OFF,
            progressBarColor = ContextCompat.getColor(requireContext(), R.color.white),
            fixAspectRatio = true,
            aspectRatioX = 1,
            aspectRatioY = 1
        )
        cropImageView.apply {
            setImageCropOptions(options)
            setImageUriAsync(argsViewModel.uri.toUri())
            setOnCropImageCompleteListener(this@CropPhotoFragment)
        }

        btnChooseFromGallery.setOnClickAction(viewModel::back)
        // Cropping runs in the background and reports back through onCropImageComplete, which was
        // registered above.
        editProfileBtnSave.setOnClickListener { cropImageView.croppedImageAsync() }
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val context = requireContext()
        // url stays null when the result has no uriContent, and then nothing is sent.
        var url: String? = null
        val uri = result.uriContent

        if (uri != null) {
            if (uri.path != null && uri.path?.startsWith("file://") == true)
                url = uri.path!!
            else {
                // Copies the cropped content into a cache file so that a file path can be handed on
                val extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                    // For a content uri the extension comes from the resolver's MIME type, for
                    // example image/jpeg gives jpg. Otherwise it is taken from the path.
                    val mime = MimeTypeMap.getSingleton()
                    mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
                } else {
                    uri.path?.let { MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString()) }
                }
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                // A null extension leaves the name ending in a bare dot.
                val filename = "temp_file_${timeStamp}.${extension.orEmpty()}"
                val tempFile = File(context.cacheDir, filename)
                tempFile.createNewFile()
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(tempFile)
                    inputStream = context.contentResolver.openInputStream(uri)

                    // A null stream copies nothing, so the file stays empty and its path is still
                    // sent below.
                    if (inputStream != null) {
                        val buffer = ByteArray(8 * 1024)
                        var bytesRead: Int
                        // read returns -1 at the end of the stream, so the loop stops on any count
                        // that is not above 0.
                        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                    outputStream.flush()
                } catch (e: Exception) {
                    // Failures are logged, and the possibly partial file's path is not sent.
                    e.printStackTrace()
                    return
                } finally {
                    // These closes run after success and also after the early return in the catch
                    // block.
                    inputStream?.close()
                    outputStream?.close()
                }

                url = tempFile.path
            }
        }

        if (url != null)
            // sendSafe delivers the path on the view model's eventChannel.
            viewModel.sendSafe(viewModel.eventChannel, CropResultEvent(url))
    }

    /** A confirmed crop hands its file to the edit screen on the bus; either way the screen closes. */
    private fun onNavigation(event: CropEvent) {
        if (event is CropResultEvent) bus.post(ProfilePhotoChangedEvent.Changed(event.uri))
        navigateUp()
    }
}
