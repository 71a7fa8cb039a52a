/*
 * Collects the view model's photo list and hands each emission to a PhotosUpdater built for this
 * fragment and the current continuation.
 */
package app.renrotix

import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun RenroTixFragment.observePhotos() {
    val viewModel = viewModelDelegate.value
    val stateFlow = viewModel.photoContents
    val collector: suspend (List<*>) -> Unit = { items -> suspendCoroutineUninterceptedOrReturn { c -> PhotosUpdater(this, c).invoke(items, c) } }
    // collectLatest cancels an update still suspended when a newer list arrives, so only the
    // latest list is fully applied.
    stateFlow.collectLatest(collector)
}
