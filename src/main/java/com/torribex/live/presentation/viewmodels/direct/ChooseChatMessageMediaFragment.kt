/*
 * A chat-message media picker: it hands its layout's views, its permission helper and the title
 * from its navigation arguments to the generic picker it extends, and onPhotosPicked receives the
 * chosen paths. Those paths go on to the preview screen together with the photos already uploaded.
 * The preview's answer comes back through the fragment result listener set in onCreate, is passed
 * on under another key, and the picker closes. Because the listener is set in onCreate, it is set
 * again when the fragment is recreated before the preview answers.
 */
package com.torribex.live.presentation.viewmodels.direct

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import app.nav.chatmedia.ToRenroTixAction
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import java.lang.ref.WeakReference
import app.common.binding.PermissionManager

class ChooseChatMessageMediaFragment :
    Hilt_ChooseChatMessageMediaFragment<ChooseChatMessageMediaViewModel, CardItemBinding>() {
    /**
     * Reaches the fragment through a WeakReference, so the helper does not keep the fragment
     * itself reachable.
     */
    val selectionHelper =
        PermissionManager(WeakReference(this), null)
    override val viewModel: ChooseChatMessageMediaViewModel by viewModels()
    val viewModelContent get() = viewModel
    /**
     * These getters read binding with !!, so they throw a NullPointerException if used while no
     * view binding exists.
     */
    override val contentTypeSpinner: AppCompatSpinner get() = binding!!.spinerContentType
    override val backButton: ImageButton get() = binding!!.btnClose
    override val createPostButton: MaterialButton get() = binding!!.btnContinue
    override val multiselectCheckBox: MaterialCheckBox get() = binding!!.btnMultiselect
    override val permissionManager: PermissionManager
        get() = selectionHelper
    override val recyclerView: RecyclerView get() = binding!!.rvMediaList
    override val chooseAlbumSpinner: AppCompatSpinner get() = binding!!.spinnerAlbums
    override val titleText: String get() = viewModel.args.title
    override val titleView: TextView get() = binding!!.tvTitle

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The preview sends its photos back under this key; they go on to the chat's input, and the
        // picker closes (CallbackDispatcher's kind 7).
        setFragmentResultListener("RenroTixFragment") { _, result ->
            setFragmentResult("MediaUploaderFragmentHelper", bundleOf("PHOTOS" to result.getStringArray("PHOTOS")))
            dismiss()
        }
    }

    override fun onPhotosPicked(photos: Array<String>) {
        val uploadedPhotos: Array<String> = viewModel.args.uploadedPhotos
        SimpleBottomDialogFragment.navigateSafely(
            this,
            ToRenroTixAction(uploadedPhotos, photos)
        )
    }
}
