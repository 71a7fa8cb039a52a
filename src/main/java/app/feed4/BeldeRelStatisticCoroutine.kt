/*
 * Requests one page of story view statistics from StoriesService, sending the story id, the author
 * id, a fixed page size of 20 and the cursor fixed at construction.
 */
package app.feed4

import com.torribex.live.data.services.StoriesService

public class BeldeRelStatisticCoroutine(
  private val storiesService: StoriesService,
  private val storyId: String,
  private val authorId: String,
  private val cursor: String?,
) {
  /**
   * Runs on the caller's dispatcher; BeldeRelCoroutine supplies the IO context.
   */
  public suspend operator fun invoke(): com.torribex.live.data.models.responses.base.PagingDataResponse<com.torribex.live.data.models.responses.statistic.BeldeRelStatisticData, com.torribex.live.data.models.responses.statistic.StoryViewStatisticData, com.torribex.live.domain.models.statistic.StoryViewStatistic> =
      storiesService.getstoryViewsStatistic(storyId, authorId, 20, cursor)
}
