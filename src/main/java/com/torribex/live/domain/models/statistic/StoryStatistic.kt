/*
 * Collects a story's integer counts for views, answers, shares and subscriptions, plus optional
 * breakdowns by event, reaction, link and answer type.
 */
package com.torribex.live.domain.models.statistic

data class StoryStatistic(
    val views: Int,
    val subscribersViews: Int,
    val nonSubscribersViews: Int,
    val answers: Int,
    val share: Int,
    val subscriptions: Int,
    val defaultEvents: List<StatisticDefaultEvent>?,
    val reactions: List<StatisticReaction>?,
    val linksRedirects: LinksRedirects?,
    val surveyAnswers: StatisticSurveyAnswers?,
    val testAnswers: StatisticTestAnswers?,
    val questionAnswers: QuestionAnswers?
)
