/*
 * Saves the tag as a search, then emits a navigation key built from its tag string. If the save
 * throws, no navigation event is emitted.
 */
package app.flow.mapping

import com.torribex.live.domain.models.TagItem
import com.torribex.live.presentation.viewmodels.search.SearchContentNavigation.TagKey
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel

class SelectTagAction(private val model: SearchContentViewModel, private val tagItem: TagItem) {
    suspend fun run() {
        model.liveStreams.searchClient.saveTagSearch(tagItem)
        model.emitScoped(model.navigationEvents, TagKey(tagItem.tag))
    }
}
