/*
 * Builds an account verification request from a name, a nickname, a document type, attached
 * documents and up to five link fields, and sends it through VerifyAccountViewModel. Every edit is
 * pushed into the view model as it happens. The view model's streams then drive the screen: the
 * link count shows or hides the extra link fields, the document list fills the horizontal list,
 * the chosen type updates the sample view, sendAvailable enables Send, and a Success result closes
 * the screen. The camera and picker launchers are registered in onViewCreated, before any click
 * can start them.
 */
package com.torribex.live.presentation.fragments.settings

import adapters.VerifyAccountLinksAdapter
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.settings.VerifyAccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.VerifyAccountBinding
import androidx.activity.result.contract.ActivityResultContracts
import java.lang.ref.WeakReference
import app.common.binding.CameraCaptureContract
import app.common.binding.PermissionManager
import app.common.binding.setOnClickAction

@AndroidEntryPoint
class VerifyAccountFragment :
    Hilt_VerifyAccountFragment<VerifyAccountViewModel, VerifyAccountBinding>(VerifyAccountBinding::inflate) {

    override val viewModel: VerifyAccountViewModel by viewModels()

    /**
     * Holds this fragment only through a WeakReference, so the manager does not keep a destroyed
     * fragment alive.
     */
    val permissionManager = PermissionManager(WeakReference(this), null)

    override val isBottomBarVisible: Boolean?
        get() = false

    /**
     * Created on first use and kept for the fragment's lifetime; NONE skips locking because only
     * the main thread touches it. Its delete callback passes the removed item to
     * viewModel.deleteLink.
     */
    private val docTypeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        VerifyAccountLinksAdapter {
            viewModel.deleteLink(it)
        }
    }

    /**
     * The first link field is always shown, and field N (2 to 5) is shown once count reaches N.
     * For example, count 3 shows fields 2 and 3 and hides fields 4 and 5.
     */
    private fun onLinkCount(count: Int) {
        with(binding) {
            edtLink2.isVisible = count > 1
            edtLink3.isVisible = count > 2
            edtLink4.isVisible = count > 3
            edtLink5.isVisible = count > 4
        }
    }

    private fun onDocumentType(type: Int) {
        // The collected index is read straight from validTypes, so the view model must only emit
        // indices within that list.
        binding.lvDocSample.setDocType(viewModel.validTypes[type])
    }

    private fun onSendValidation(enabled: Boolean) {
        binding.tvSend.isEnabled = enabled
    }

    private fun onResult(result: VerifyAccountViewModel.RequestResult) {
        // Any other result leaves the form open with its contents intact.
        if (result is VerifyAccountViewModel.RequestResult.Success) {
            findNavController().popBackStack()
        }
    }

    private fun onNickname(nickname: String?) {
        // setText also fires the nickname text watcher added in onViewCreated, which writes the
        // same value back through setNickname.
        binding.edtNickname.setText(nickname)
    }

    /**
     * Returns false when the name is empty, no document type is chosen (value 0 or below), no
     * document is attached or the first link is empty. With linksCount 3 and field 3 empty, for
     * example, the result is false even if fields 1 and 2 are filled.
     */
    fun areFieldsFilled(): Boolean {
        with(viewModel) {
            val endIndex = linksCount.value
            with(binding) {
                if (edtName.text.isNullOrEmpty() || documentType.value <= 0 || documents.value.isEmpty() || edtLink1.text.isNullOrEmpty()) {
                    return false
                }
                // Further link fields are required only while they are shown
                if (endIndex > 1 && edtLink2.text.isNullOrEmpty()) return false
                if (endIndex > 2 && edtLink3.text.isNullOrEmpty()) return false
                if (endIndex > 3 && edtLink4.text.isNullOrEmpty()) return false
                if (endIndex > 4 && edtLink5.text.isNullOrEmpty()) return false
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // GetContent hands back the picked content Uri, or null if the user cancels, and both
        // cases go to onDocumentSelected.
        val selectDocSample = registerForActivityResult(ActivityResultContracts.GetContent()) { viewModel.onDocumentSelected(it) }

        val takePhoto = registerForActivityResult(CameraCaptureContract()) { viewModel.onPhotoTaken(it) }

        with(binding) {
            lvDocSample.setOnClickListener {
                // Both launchers are handed over, so the permission manager decides whether the
                // camera or the picker is started.
                permissionManager.requestDocument(takePhoto, selectDocSample)
            }
            lvLinks.setOnClickAction(::onAddLink)
        }

        with(binding.rvDocuments) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = docTypeAdapter
        }

        with(binding.autoCompleteType) {
            // The dropdown lists the document_direction_types string array, and the clicked
            // position is passed as the index to setDocTypeIndex.
            val adapter = ArrayAdapter.createFromResource(
                requireContext(),
                R.array.document_direction_types,
                com.google.android.material.R.layout.support_simple_spinner_dropdown_item
            )
            setAdapter(adapter)
            onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
                viewModel.setDocTypeIndex(i)
            }
        }

        with(binding) {
            ivBack.setOnClickAction(::goBack)
            tvSend.setOnClickAction(::onSend)
        }

        with(binding) {
            // Each change sends the whole current text, so the view model always holds the latest
            // value of every field.
            edtNickname.addTextChangedListener { viewModel.setNickname(it.toString()) }
            edtName.addTextChangedListener { viewModel.setName(it.toString()) }
            edtLink1.addTextChangedListener { viewModel.setLink1(it.toString()) }
            edtLink2.addTextChangedListener { viewModel.setLink2(it.toString()) }
            edtLink3.addTextChangedListener { viewModel.setLink3(it.toString()) }
            edtLink4.addTextChangedListener { viewModel.setLink4(it.toString()) }
            edtLink5.addTextChangedListener { viewModel.setLink5(it.toString()) }
        }

        // Each view-model stream is tied to the handler that mirrors it on screen.
        with(viewModel) {
            linksCount collectSuspend ::onLinkCount
            documents collectSuspend ::onDocumentsChange
            documentType collectSuspend ::onDocumentType
            sendAvailable collectSuspend ::onSendValidation
            requestResult collectSuspend ::onResult
            nickname collectSuspend ::onNickname
        }
    }

    private fun onDocumentsChange(documents: List<*>) {
        docTypeAdapter.submitDocuments(documents)
    }

    private fun onAddLink() = with(viewModel) {
        // The new field's number is one past the current count. For example, count 4 with maxLinks
        // 5 adds field 5 and then disables the add button, so no field beyond maxLinks can be
        // requested.
        val nextDocIndex = linksCount.value + 1
        addLinkField(nextDocIndex)
        if (nextDocIndex == maxLinks) {
            binding.lvLinks.enableAdd(false)
        }
    }

    private fun onSend() {
        viewModel.sendRequest()
    }

    private fun goBack() {
        findNavController().popBackStack()
    }

}
