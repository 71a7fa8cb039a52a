/*
 * Stores a subscription flag on a flips table row through the DAO reached from refreshRepository.
 */
package app.flips.actions

internal suspend fun BaseFlipsViewingViewModel.deleteFlip(flipUuid: String, isDelete: Boolean) {
    refreshRepository.repository.database.flipsDao().updateSubscription(isDelete, flipUuid)
}
