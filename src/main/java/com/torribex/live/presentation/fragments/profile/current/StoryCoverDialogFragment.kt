/*
 * Base for a full-screen dialog that picks one photo as a cover from a paged three-column grid.
 * Content loads only through the callback of the permission request at the end of onViewCreated.
 * The view model's effects flow carries each item whose selection changed, so the adapter redraws
 * it. Its boolean state flow enables view c, and its events flow delivers the chosen item to the
 * subclass's onCoverSelected.
 */
package com.torribex.live.presentation.fragments.profile.current

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.torribex.live.presentation.fragments.base.BaseDialogFragment
import covers.ItemToggleListener
import app.videocover.VideoCoverAdapter
import app.ui.binding.StatusTextBinding
import app.ui.binding.ChatListBinding
import java.lang.ref.WeakReference
import androidx.paging.PagingData
import app.recycler.GridSpacingDecoration
import app.holders.PhotoContentItem
import app.profile.ui.FlowMarkerInterface
import app.profile.ui.StateViewModel
import app.common.binding.PermissionManager
import app.common.binding.setOnClickAction

abstract class StoryCoverDialogFragment<VM : StateViewModel>
    : BaseDialogFragment<VM, ChatListBinding>(ChatListBinding::inflate), ItemToggleListener {

    protected val contentAdapterLazy: Lazy<VideoCoverAdapter> = lazy {
        VideoCoverAdapter(this@StoryCoverDialogFragment)
    }
    private val headerSpacingLazy: Lazy<GridSpacingDecoration> = lazy {
        GridSpacingDecoration(3)
    }
    private val selectionHandlerLazy: Lazy<PermissionManager> = lazy {
        PermissionManager(this@StoryCoverDialogFragment)
    }

    /** A bare permission manager of this dialog (StoryCoverFactory's kind 2), which the photo permission sets up. */
    val permissionManager: Lazy<PermissionManager> = lazy {
        PermissionManager(WeakReference(this@StoryCoverDialogFragment), null)
    }

    /**
     * Receives each value from the view model's events flow. That value must be a
     * FlowMarkerInterface; any other type fails the cast in onNavigation.
     */
    protected abstract fun onCoverSelected(contentCover: FlowMarkerInterface)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            events collectEvents ::onNavigation
            state collectEvents ::onDoneValidation
            contentFiles launchCollect ::onContentFiles
            effects collectEvents ::onUpdate
        }

        with(binding) {
            c.setOnClickAction(viewModel::done)
            b.setOnClickAction(viewModel::back)
            d.apply {
                layoutManager = GridLayoutManager(requireContext(), 3)
                adapter = contentAdapterLazy.value
                // Up to 100 off-screen tile views are kept before recycling, so scrolling back
                // does not rebind them.
                setItemViewCacheSize(100)
            }
        }

        // loadContent runs from the permission manager's callback, not directly.
        selectionHandlerLazy.value.request { viewModel.loadContent() }
    }

    /**
     * Example: with A selected, toggling B selects B, then clears A and emits both; lastSelected
     * becomes B and the state becomes true. Toggling B again clears it, skips the branch, nulls
     * lastSelected and sets the state to false.
     */
    final override fun onItemToggled(item: PhotoContentItem) {
        val model = viewModel
        item.selected = item.selected.not()
        model.emitScoped(model.mutableEffects, item)

        // Only one item can stay selected
        val lastSelected = model.lastSelected
        if (lastSelected != null && item.selected) {
            lastSelected.selected = false
            model.emitScoped(model.mutableEffects, lastSelected)
        }
        model.lastSelected = if (item.selected) item else null
        model.mutableState.value = item.selected
    }

    private fun onNavigation(navigation: Any) {
        onCoverSelected(navigation as FlowMarkerInterface)
    }

    /** Done is enabled only while a tile is picked. */
    private fun onDoneValidation(isValid: Boolean) {
        binding.c.isEnabled = isValid
    }

    private suspend fun onContentFiles(pagingData: PagingData<PhotoContentItem>) {
        contentAdapterLazy.value.submitData(pagingData)
    }

    /** A tile's selection changed: it is drawn again. */
    private fun onUpdate(item: PhotoContentItem) {
        contentAdapterLazy.value.updateItem(item)
    }

    /**
     * The dialog is full screen. showsBottomBar is the negation of hidesBottomBar, so it is true.
     */
    final override val isFullScreen: Boolean
        get() = true
    final override val hidesBottomBar: Boolean
        get() = false
    final override val showsBottomBar: Boolean
        get() = !hidesBottomBar
}
