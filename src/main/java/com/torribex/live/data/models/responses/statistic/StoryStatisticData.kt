/*
 * Holds the counters and optional breakdowns of one story's statistics and maps the whole tree to
 * the domain StoryStatistic. The plain Int counters copy straight across, while each nested block
 * is handed to the converter on its own data class.
 */
package com.torribex.live.data.models.responses.statistic

import com.torribex.live.domain.models.statistic.StoryStatistic

data class StoryStatisticData(
    val views: Int,
    val subscribersViews: Int,
    val nonSubscribersViews: Int,
    val answers: Int,
    val share: Int,
    val subscriptions: Int,
    val reactions: List<StatisticReactionData>?,
    val defaultEvents: List<StatisticDefaultEventData>?,
    val linksRedirects: LinksRedirectsData?,
    val surveyAnswers: StatisticSurveyAnswersData?,
    val testAnswers: StatisticTestAnswersData?,
    val questionAnswers: QuestionAnswersData?
) {
    /**
     * Each nullable nested block is converted only when present and otherwise stays null in the
     * result. Unlike the answers inside StatisticTestAnswersData, a missing reactions or
     * defaultEvents list is not turned into an empty list.
     */
    fun toStoryStatistic(): StoryStatistic {
        return StoryStatistic(
            views = views,
            subscribersViews = subscribersViews,
            nonSubscribersViews = nonSubscribersViews,
            answers = answers,
            share = share,
            subscriptions = subscriptions,
            defaultEvents = defaultEvents?.map { it.toStatisticDefaultEvents() },
            reactions = reactions?.map { it.toStatisticReaction() },
            linksRedirects = linksRedirects?.toLinksRedirects(),
            surveyAnswers = surveyAnswers?.toSurveyAnswers(),
            testAnswers = testAnswers?.toTestAnswers(),
            questionAnswers = questionAnswers?.toQuestionAnswers()
        )
    }
}
