/*
 * Supplies the chat picker's navigation arguments to the shared media view model. The item count
 * and the selection limit both come from the arguments. When taking a photo is allowed, the paged
 * media gets one fixed header item in front of it.
 */
package com.torribex.live.presentation.viewmodels.direct

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import app.nav.chatmedia.ChooseChatMessageMediaFragmentArgs
import app.media4.BaseMediaViewModel
import app.holders.AlwaysSameContentItem
import app.media3.MultiRoleDelegate
import app.adapters.DiffItem
import com.torribex.live.domain.models.visualmedia.VisualMedia

class ChooseChatMessageMediaViewModel(
    dependencies: MultiRoleDelegate,
    savedStateHandle: SavedStateHandle,
) : BaseMediaViewModel(dependencies) {
    val args: ChooseChatMessageMediaFragmentArgs =
        ChooseChatMessageMediaFragmentArgs.fromSavedStateHandle(savedStateHandle)
    override fun computeItemCount(): Int {
        return args.maxPhotoLimit
    }
    /**
     * Read once at construction, so whether the header is added stays fixed for this view model's
     * life; with pages A and B the list becomes header, A, B.
     */
    val takePhotoEnabled = args.takePhotoEnabled
    override fun applyPipeline(data: PagingData<VisualMedia>): PagingData<DiffItem> {
        return if (takePhotoEnabled) {
            // Inserts the item as the first entry of the list
            super.applyPipeline(data).insertHeaderItem(item = AlwaysSameContentItem)
        } else {
            super.applyPipeline(data)
        }
    }
    override fun getMaxItemCount() = args.selectionPhotoLimit
}
