package app.presentation

import app.messages.MessageSource
import app.stories2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A cover-crop sheet's view model as the crop's save step (syncCover) sees it: the picture being
 * cut, the cropping ([dependencies]), the storing of the cut cover and the sheet's events.
 * BaseResizeStoryCoverViewModel is it.
 */
abstract class BaseFlowViewModel(val dependencies: MessageSource) : BaseViewModel() {
    /** The picture that the sheet shows and cuts. */
    abstract fun sourcePath(): String

    /** Stores the cut cover found at [cover]. */
    abstract suspend fun markCoverAsFinished(cover: String)

    /** The sheet's events; the save step tells it here that the cover is stored. */
    abstract val mutableEventFlow: MutableSharedFlow<in CoverSavedEvent>
}
