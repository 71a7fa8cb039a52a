/*
 * Story content picker that plugs this layout's views into a shared picker base and routes each
 * pick to the photo or the video editor. Every view override is a getter over binding, so it is
 * valid only while the view exists. firstSpinner serves as the album chooser and secondSpinner as
 * the content-type chooser.
 */
package com.torribex.live.presentation.fragments.content.story

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.viewmodels.content.story.ChooseStoryContentViewModel
import app.common.binding.PermissionManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CardItemBinding
import java.lang.ref.WeakReference

@AndroidEntryPoint
class ChooseStoryContentFragment :
        Hilt_ChooseStoryContentFragment<ChooseStoryContentViewModel, CardItemBinding>() {

    override val viewModel: ChooseStoryContentViewModel by viewModels()
    /**
     * Lazy because getString needs the fragment to be attached to a context.
     */
    private val albumTitle: String by lazy { getString(R.string.choose_album) }

    override val chooseAlbumSpinner: AppCompatSpinner
        get() = binding.firstSpinner

    override val backButton: ImageButton
        get() = binding.closeButton

    override val createPostButton: MaterialButton
        get() = binding.actionButton

    override val multiselectCheckBox: MaterialCheckBox
        get() = binding.checkBox

    /**
     * Built when the fragment is constructed and holds the fragment only through a weak reference.
     */
    override val permissionManager: PermissionManager = PermissionManager(WeakReference(this), null)

    override val recyclerView: RecyclerView
        get() = binding.recycler

    override val contentTypeSpinner: AppCompatSpinner
        get() = binding.secondSpinner

    override val titleText: String
        get() = albumTitle

    override val titleView: TextView
        get() = binding.label

    override fun onPhotosPicked(photos: Array<String>) {
        // All picked paths go to the photo editor together, in one array.
        SimpleBottomDialogFragment.navigateSafely(
                this,
                ChooseStoryContentFragmentDirections.toPhotoEditorFragment(photos)
        )
    }

    override fun onVideoPicked(video: String) {
        // A video pick carries its single path to the video editor.
        SimpleBottomDialogFragment.navigateSafely(
                this,
                ChooseStoryContentFragmentDirections.toVideoEditorFragment(video)
        )
    }
}
