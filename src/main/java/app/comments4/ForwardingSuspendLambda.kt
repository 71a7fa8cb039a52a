package app.comments4

import androidx.paging.PagingData
import app.comments5.CommentListItem

/**
 * Forwards one paging snapshot to pageChanges, suspending while emit suspends.
 */
suspend fun BaseCommentsViewModel.forwardToPageChanges(value: PagingData<CommentListItem>): Unit {
    this.pageChanges.emit(value)
}
