/*
 * Forwards one page of comment items into the view model's pageChanges.
 */
package app.comments4

import androidx.paging.PagingData
import app.comment.CommentItem

suspend fun BaseCommentsViewModel.forwardToPageChanges(value: PagingData<CommentItem>): Unit {
    this.pageChanges.emit(value)
}
