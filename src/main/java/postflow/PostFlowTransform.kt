package postflow

import app.stories2.BaseViewModel
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.Publication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A post loaded for [viewModel] (kind 28, the single-post screen): each wrapper's post is passed on;
 * its error, or the load's failure, is reported by the view model and nothing is passed on.
 */
class PostFlowTransform(
    val source: Flow<DataWrapper<Publication>>,
    val kind: Int,
    val viewModel: BaseViewModel
) : Flow<Publication> {
    override suspend fun collect(collector: FlowCollector<Publication>) {
        with(viewModel) {
            source.catchError().collect { wrapper -> wrapper.handleErrorAndGetData()?.let { collector.emit(it) } }
        }
    }
}
