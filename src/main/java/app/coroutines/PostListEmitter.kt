/*
 * Publishes a converted list as the new value of the owner's sharedFlow.
 */
package app.coroutines

import app.publication2.PublicationItem

class PostListEmitter(private val owner: BasePostsViewModel) {

    suspend operator fun invoke(list: List<PublicationItem>) {
        owner.sharedFlow.emit(list)
    }
}
