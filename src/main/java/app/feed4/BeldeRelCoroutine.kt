/*
 * Fetches one page of story view statistics for a cursor. It moves the call onto the IO dispatcher
 * and hands it to a new BeldeRelStatisticCoroutine built from the stored service and both ids.
 */
package app.feed4

import com.torribex.live.data.services.StoriesService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class BeldeRelCoroutine(
  private val storiesService: StoriesService,
  private val id: String,
  private val storyId: String,
) {
  /**
   * The arguments are positional. Their order must match BeldeRelStatisticCoroutine's
   * constructor (storyId, authorId, cursor).
   */
  public suspend operator fun invoke(cursor: String?): com.torribex.live.data.models.responses.base.PagingDataResponse<com.torribex.live.data.models.responses.statistic.BeldeRelStatisticData, com.torribex.live.data.models.responses.statistic.StoryViewStatisticData, com.torribex.live.domain.models.statistic.StoryViewStatistic> =
      withContext(Dispatchers.IO) {
    // A fresh request object is built on every call, so nothing carries over between cursors.
    BeldeRelStatisticCoroutine(storiesService, id, storyId, cursor).invoke()
  }
}
