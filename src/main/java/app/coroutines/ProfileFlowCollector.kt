/*
 * Reshapes each value emitted upstream for one of several profile and story screens, chosen by
 * caseId, and passes the result to downstream. The owner view model is cast to the type that case
 * expects, and supplies repositories, the current user, saved arguments or mapping helpers. Case 1
 * also writes the owner's selectedIndex before it emits. The value and the owner must match the
 * case, or the casts throw ClassCastException. Every branch emits exactly once per call, and any
 * caseId other than 0 to 5 falls to the single story day case.
 */
package app.coroutines

import androidx.paging.PagingData
import androidx.paging.map
import app.feed2.FlipsItemUI
import app.feed2.PhotoItem
import app.feed2.PlayerItem
import app.feed2.PostItemUI
import app.feed2.PostVideoItemUI
import app.profile.work.SubscriberMapContinuation
import app.profile.work.SubscriptionItemMapper
import app.stories2.BaseViewModel
import app.stories3.MineEvvoDorItem
import app.stories3.OtherEvvoDorItem
import app.stories3.EvvoDorItem
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.RecommendationItem
import com.torribex.live.domain.models.Story
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.presentation.fragments.story.SingleMediaStoryViewModel
import com.torribex.live.presentation.fragments.story.SingleEvvoDorViewModel
import com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel
import com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel
import com.torribex.live.presentation.viewmodels.profile.SubscribersViewModel
import com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel
import kotlinx.coroutines.flow.FlowCollector
import stories.StoryUpdatesFlow

class ProfileFlowCollector(
    val downstream: FlowCollector<Any?>,
    val owner: BaseViewModel,
    val caseId: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                // Tagged profiles without duplicates, each with its subscribe state.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<HumanTag>
                val self = owner as TaggedProfilesViewModel
                // distinctBy keeps the first tag for each uuid: for [A, B, A2], where A2 shares
                // A's uuid, the result is [A, B]. The subscribe state is then read once for each
                // remaining uuid.
                val distinct = list.distinctBy { it.uuid }
                // The third argument is true only when the tag's uuid equals the owner's
                // currentUserUuid.
                val result = distinct.map { item ->
                    TaggedProfileInfo(
                        item,
                        self.tagRepository.dataSource.getSubscribeState(item.uuid),
                        item.uuid == self.currentUserUuid
                    )
                }
                downstream.emit(result)
            }
            1 -> {
                // Story days of a profile; also selects the story day viewed first.
                @Suppress("UNCHECKED_CAST")
                val wrapper = value as DataWrapper<List<EvvoDor>>
                val storyDays = wrapper.data
                // An empty list returns at once, so selectedIndex keeps its previous value.
                val result = if (storyDays.isEmpty()) {
                    emptyList<EvvoDorItem>()
                } else {
                    val data = storyDays.map { item ->
                        if (item.isMine) {
                            MineEvvoDorItem(item, item.isSeen) as EvvoDorItem
                        } else {
                            OtherEvvoDorItem(item, item.isSeen) as EvvoDorItem
                        }
                    }
                    val self = owner as ProfileStoriesViewModel
                    var initialPosition = 0
                    // The loop finds the first day whose first story has the saved
                    // firstViewedStoryUuid, and it skips days with no stories. For days [no
                    // stories, first story X, first story Y] with Y saved, the position is 2. With
                    // no match, or no saved positions, it stays 0.
                    if (self.savedProfileArgs.calculatedPositions != null) {
                        var i = 0
                        while (i < storyDays.size) {
                            if (storyDays[i].stories.isNotEmpty() && storyDays[i].stories.first().storyUuid ==
                                self.savedProfileArgs.calculatedPositions?.firstViewedStoryUuid
                            ) { initialPosition = i; break }
                            i++
                        }
                    }
                    // The index is set before the mapped list is emitted downstream.
                    self.selectedIndex.value = initialPosition
                    data
                }
                downstream.emit(result)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val pagingData = value as PagingData<Any>
                val self = owner as SubscribersViewModel
                // PagingData.map applies the mapper to each item as pages load, with the view
                // model passed into the mapper.
                downstream.emit(pagingData.map(SubscriberMapContinuation(self)))
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val pagingData = value as PagingData<Any>
                val self = owner as SubscriptionsViewModel
                downstream.emit(pagingData.map(SubscriptionItemMapper(self)))
            }
            4 -> {
                // The list cast is unchecked, so wrong element types only fail later, where the
                // items are used.
                downstream.emit(RecommendationItemsMapper.map(value as List<RecommendationItem>))
            }
            5 -> {
                // A story reduced to the one media the screen was opened for.
                downstream.emit((owner as SingleMediaStoryViewModel).onStoryLoaded(value as Story))
            }
            else -> {
                // A single story day, opened at the media the screen was opened for.
                @Suppress("UNCHECKED_CAST")
                downstream.emit(StoryUpdatesFlow.pages(owner as SingleEvvoDorViewModel, value as DataWrapper<Story?>))
            }
        }
    }
}
