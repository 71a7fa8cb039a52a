package com.torribex.live.presentation.fragments.content.post

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.PermissionManager
import app.content.picker.ToPhotoEditorArgs
import app.content.picker.ToVideoEditorArgs
import app.ui.binding.CardItemBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.viewmodels.content.post.ChoosePostContentViewModel
import java.lang.ref.WeakReference

/**
 * Post content picker (the choosePostContentFragment destination). Picked photos go to the photo
 * editor as one array, and a picked video goes to the video editor.
 */
class ChoosePostContentFragment :
    Hilt_ChoosePostContentFragment<ChoosePostContentViewModel, CardItemBinding>() {

    override val viewModel: ChoosePostContentViewModel by viewModels()

    override val permissionManager: PermissionManager =
        PermissionManager(WeakReference(this), null)

    /**
     * Mapped to the first spinner (media type); contentTypeSpinner takes the albums, so the two
     * names cross over as in ChooseStoryContentFragment.
     */
    override val chooseAlbumSpinner: AppCompatSpinner
        get() = binding.firstSpinner

    override val contentTypeSpinner: AppCompatSpinner
        get() = binding.secondSpinner

    override val backButton: ImageButton
        get() = binding.closeButton

    override val createPostButton: MaterialButton
        get() = binding.actionButton

    override val multiselectCheckBox: MaterialCheckBox
        get() = binding.checkBox

    override val recyclerView: RecyclerView
        get() = binding.recycler

    override val titleView: TextView
        get() = binding.label

    /** The string that ChoosePostContentProvider kind 1 reads. */
    override val titleText: String
        get() = getString(2132017727)

    override fun onPhotosPicked(uris: Array<String>) {
        SimpleBottomDialogFragment.navigateSafely(this, ToPhotoEditorArgs(uris))
    }

    override fun onVideoPicked(uri: String) {
        SimpleBottomDialogFragment.navigateSafely(this, ToVideoEditorArgs(uri))
    }
}
