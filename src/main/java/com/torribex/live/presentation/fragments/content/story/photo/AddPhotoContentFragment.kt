/*
 * Photo picker dialog that adds one photo to a story. It maps the shared picker's views onto this
 * layout's binding. On a pick it publishes the first path as an AddPhotoEvent on the bus and
 * dismisses itself, so the photo reaches whoever listens for that event rather than going through
 * navigation.
 */
package com.torribex.live.presentation.fragments.content.story.photo

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.torribex.live.R
import com.torribex.live.presentation.events.AddPhotoEvent
import com.torribex.live.presentation.viewmodels.content.story.photo.AddPhotoContentViewModel
import common.GenericAdapter
import com.torribex.live.presentation.viewmodels.direct.btnClose
import com.torribex.live.presentation.viewmodels.direct.btnContinue
import com.torribex.live.presentation.viewmodels.direct.btnMultiselect
import com.torribex.live.presentation.viewmodels.direct.rvMediaList
import com.torribex.live.presentation.viewmodels.direct.spinerContentType
import com.torribex.live.presentation.viewmodels.direct.spinnerAlbums
import com.torribex.live.presentation.viewmodels.direct.tvTitle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CardItemBinding
import java.lang.ref.WeakReference

@AndroidEntryPoint
class AddPhotoContentFragment :
        Hilt_AddPhotoContentFragment<AddPhotoContentViewModel, CardItemBinding>() {

    override val viewModel: AddPhotoContentViewModel by viewModels()
    private val albumTitle: String by lazy { getString(R.string.choose_album) }

    /**
     * Each view override reads binding on every call, so these are valid only between view
     * creation and destruction.
     */
    override val chooseAlbumSpinner: AppCompatSpinner
        get() = binding.spinerContentType

    override val backButton: ImageButton
        get() = binding.btnClose

    override val createPostButton: MaterialButton
        get() = binding.btnContinue

    override val multiselectCheckBox: MaterialCheckBox
        get() = binding.btnMultiselect

    /**
     * Created together with the fragment, holding it through a weak reference.
     */
    override val permissionManager: GenericAdapter = GenericAdapter(WeakReference(this), null)

    override val recyclerView: RecyclerView
        get() = binding.rvMediaList

    override val contentTypeSpinner: AppCompatSpinner
        get() = binding.spinnerAlbums
    override val titleText: String
        get() = albumTitle
    override val titleView: TextView
        get() = binding.tvTitle

    override fun onPhotosPicked(photos: Array<String>) {
        // Only the first path is sent, whatever the multiselect state. The array must hold at
        // least one path, because first() throws on an empty array.
        bus.publish(AddPhotoEvent(photos.first()))
        // The event is published before the dismiss, so it is already out when the dialog closes.
        dismiss()
    }
}
