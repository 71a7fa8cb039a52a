package app.flips.actions

import app.data.dao.FlipsDao
import app.recommendations.RecommendationsRepository

/** The posts repository of the flips viewer's use case, as deleteFlip reaches the database through it. */
internal val RecommendationsRepository.repository get() = database

/** Sets the follow flag of the user's stored flips (deleteFlip: the flag first, then the uuid). */
internal fun FlipsDao.updateSubscription(isSubscribed: Boolean, userUuid: String) =
    database.openHelper.writableDatabase.execSQL("update flips set isSubscribed = ? where userUUID = ?", arrayOf<Any>(isSubscribed, userUuid))
