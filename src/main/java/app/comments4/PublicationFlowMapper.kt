/*
 * Decorates each page of comment list items before passing it downstream, choosing the decoration
 * by classId. When classId is 0, a PublicationSeparator built from the publication generates the
 * items placed between neighbouring entries. For any other classId, a CommentHeaderItem for the
 * publication is put first. Each incoming page is emitted downstream exactly once.
 */
package app.comments4

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import app.comment.CommentHeaderItem
import app.comments5.CommentListItem
import app.flow.PublicationSeparator
import com.torribex.live.domain.models.Publication
import kotlinx.coroutines.flow.FlowCollector

class PublicationFlowMapper(
    private val downstream: FlowCollector<PagingData<CommentListItem>>,
    viewModel: BaseCommentsViewModel,
    private val publication: Publication,
    private val classId: Int,
) : FlowCollector<PagingData<CommentListItem>> {

    override suspend fun emit(value: PagingData<CommentListItem>) {
        if (classId == 0) {
            // insertSeparators asks the generator about every neighbouring pair of items,
            // including the page start and the page end where one side is null.
            val page = value.insertSeparators(generator = PublicationSeparator(publication, 1))
            downstream.emit(page)
        } else {
            // A header item is only added for publications that have text
            val page = if (publication.text.length > 0) value.insertHeaderItem(item = CommentHeaderItem(publication)) else value
            downstream.emit(page)
        }
    }

}
