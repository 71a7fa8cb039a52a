/*
 * Collects the view model's page-changes flow and hands each item list to the fragment;
 * collectLatest cancels an unfinished submit when newer items arrive.
 */
package app.comments6

import com.torribex.live.presentation.fragments.comments.CommentsFragment
import kotlinx.coroutines.flow.collectLatest

class CommentsStateCollector(fragment: CommentsFragment) {

    private val fragment = fragment

    suspend fun collectState() {
        val vm = fragment.viewModel
        val flow = vm.pageChangesFlow
        flow.collectLatest { items -> fragment.submitComments(items) }
    }
}
