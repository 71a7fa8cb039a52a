package app.flips.actions

import app.repository.CommentsRepository
import app.repository.ProfileRepository
import app.shares.SharesSender
import app.subscriptions.SubscriptionUseCase

/**
 * The calls of a flip's options sheet (FlipsMenuAction) in the forms it makes them, each to the
 * repository's call that does it.
 */
typealias StatisticPostEvent = StatisticPostDestination

/** [hide] turns the comments under the flip off (true) or on (false). */
suspend fun CommentsRepository.setCommentsHiden(flipUuid: String, hide: Boolean) = changeCommentsVisibility(flipUuid, hide)

val SubscriptionUseCase.api get() = dataSource

suspend fun ProfileRepository.followProfile(userUuid: String) = subscribe(userUuid)

fun SharesSender.notifyChanged() = sendLike()

/** The reasons a flip can be reported for (the report dialog's list), from the server. */
val app.usecase.PostsUseCase.api get() = database

suspend fun app.repository.PostRepositoryImpl.forProfile() = getComplaintReasons()
