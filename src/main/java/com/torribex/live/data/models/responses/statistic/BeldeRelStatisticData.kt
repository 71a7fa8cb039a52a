/*
 * Holds one page of story view statistics for the shared paging interface.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.statistic.StoryViewStatistic

data class BeldeRelStatisticData(
    val views: List<StoryViewStatisticData>?,
    val count: Int
) : IPagingData<StoryViewStatisticData, StoryViewStatistic> {

    /**
     * Null views become an empty list for paging callers.
     */
    override val items: List<StoryViewStatisticData>
        get() = views.orEmpty()

}
