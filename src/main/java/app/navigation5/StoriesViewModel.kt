/*
 * Abstract base for story screens that holds the visible day items and a stream of one-off story
 * events. Subclasses supply getSelectedStory, and refreshEvvoDor turns it into a one-item preview
 * list in dayFlow that StoryDaysCollector later replaces with the full list. selectMedia pushes a
 * StoryMediaEvent onto eventFlow for collectors of eventSink.
 */
package app.navigation5

import app.stories2.BaseViewModel
import app.core.AppInitializer
import app.data.dao.MediaCacheTask
import app.device.AppHelper
import account.AccountProvider
import app.recommendations2.RecommendationFlipsRepository
import app.stories3.MineEvvoDorItem
import app.stories3.OtherEvvoDorItem
import app.stories3.EvvoDorItem
import app.stories5.StoryRepository
import com.google.android.gms.internal.measurement.M1_2
import com.torribex.live.domain.models.Story
import com.torribex.live.domain.models.EvvoDor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class StoriesViewModel(
    val router: RecommendationFlipsRepository,
    val storyRepository: MediaCacheTask,
    val recommendationsSource: RecommendationsPagingSource,
    accountProvider: AccountProvider,
    val tracker: AppHelper,
    viewedRepo: StoryRepository,
    analytics: AppInitializer,
    reportRepo: StoryRepository,
    viewRepo: StoryRepository,
    shareRepo: M1_2,
    storyRepo: StoryRepository
) : BaseViewModel(storyRepo, viewRepo, reportRepo, analytics, shareRepo, viewedRepo) {

    var getLoading = false
    /**
     * Created with no replay, so a collector that subscribes after an emission does not receive
     * it.
     */
    val eventFlow = MutableSharedFlow<StoryEvent2>()

    val eventSink = eventFlow.asSharedFlow()

    val dayFlow = MutableStateFlow<List<EvvoDorItem>>(emptyList())

    val daySink = dayFlow.asStateFlow()


    fun refreshEvvoDor() {
        // Keeps only the first media entry of the selected story, so a story with three media
        // becomes one with a single media.
        val firstStory = getSelectedStory().copy(media = getSelectedStory().media.take(1))
        val updatedStory = firstStory.copy(isPreview = true)

        // The preview gets expiresAt 0 before it becomes an EvvoDor, and isMine then picks the
        // mine or other item type.
        val updatedEvvoDor = EvvoDor.from(updatedStory.copy(expiresAt = 0L))

        val storyItem: EvvoDorItem = if (updatedEvvoDor.isMine) {
            MineEvvoDorItem(updatedEvvoDor, true)
        } else {
            OtherEvvoDorItem(updatedEvvoDor, true)
        }
        val results = listOf(storyItem)


        dayFlow.value = results
    }


    abstract fun getSelectedStory(): Story

    fun selectMedia(storyUuid: String, mediaUuid: String) {
        eventFlow.emitScoped(StoryMediaEvent(storyUuid, mediaUuid))
    }

    override fun onCleared() {
        super.onCleared()

        // Runs after the base class cleanup.
        tracker.clearQueue()
    }

}
