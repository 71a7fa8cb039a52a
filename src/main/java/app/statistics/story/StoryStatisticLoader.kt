/*
 * Fetches the statistics for one story media item and publishes them through three view model
 * flows. The summary counters go into the state, reactions into the links, and redirects plus
 * default events into the events. The request finishes before anything is emitted, so a failing
 * call leaves every flow untouched.
 */
package app.statistics.story

import com.torribex.live.domain.models.statistic.StatisticDefaultEvent
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryViewModel
import statistic.DefaultActionUiModel
import statistic.HeaderDefaultActionUiModel
import statistic.StatisticListMapper
import statistic.UiModel
import app.statistics.story.StatisticStoryEventType
import com.torribex.live.presentation.fragments.statistics.stories.StatisticReactionUiModel
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryState

internal class StoryStatisticLoader(
    private val model: StatisticStoryViewModel
) {

    /**
     * Emissions happen in the order state, links, events; an unknown event name throws after the
     * first two have already been emitted.
     */
    suspend fun load() {
        val storyUuid = model.args.storyUuid
        val mediaUuid = model.args.mediaUuid

        // fetch statistic data
        val response = model.repository.api.getStoryStatistic(storyUuid, mediaUuid)

        // emit a new value into flow, so data will be displayed from here
        model.mutableState.emit(
            value = StatisticStoryState(
                viewsQuantity = response.views,
                viewsSubQuantity = response.subscribersViews,
                viewsUnsubQuantity = response.nonSubscribersViews,
                answersQuantity = response.answers,
                shareQuantity = response.share,
                subsQuantity = response.subscriptions,
            )
        )
        // transform reactions to ui models and emit them into new flow
        response.reactions?.let { reactions ->
            model.mutableLinks.emit(
                value = reactions.map(::StatisticReactionUiModel)
            )
        }


        // Null default events give an empty list with no header. Otherwise the header carries the
        // sum of all counts, followed by one model per event in response order: counts 3 and 5
        // give a header of 8, then two rows.
        val events = response.defaultEvents?.let { defaultEvents ->
            defaultEvents
                .asSequence()
                .map(StatisticDefaultEvent::count)
                .sum()
                .let(::HeaderDefaultActionUiModel)
                .let { header ->
                    defaultEvents
                        .map { event ->
                            // unknown event names are rejected
                            val type = when (val eventName = event.eventName) {
                                "story_hold_less" -> StatisticStoryEventType.HOLD_LESS
                                "story_hold_more" -> StatisticStoryEventType.HOLD_MORE
                                "story_exit" -> StatisticStoryEventType.EXITS
                                "story_seen" -> StatisticStoryEventType.VIEWED
                                "story_switch" -> StatisticStoryEventType.SWITCHED
                                else -> throw IllegalArgumentException("there is no such type as $eventName")
                            }
                            // Each row keeps the raw count but shows the mapped type's label
                            // instead of the server's event name.
                            DefaultActionUiModel(
                                amount = event.count,
                                eventName = type.label,
                            )
                        }.let { models ->
                            listOf<UiModel>(header, *models.toTypedArray())
                        }
                }
        } ?: listOf()

        // Stays empty when the response has no redirects or the mapper returns null, so only the
        // events are emitted.
        var redirects = listOf<UiModel>()
        response.linksRedirects
            ?.let(StatisticListMapper::fromRedirects)
            .let { redirects = it ?: listOf() }
        // emit redirects followed by default events
        model.mutableEvents.emit(
            value = redirects + events
        )
    }

}
