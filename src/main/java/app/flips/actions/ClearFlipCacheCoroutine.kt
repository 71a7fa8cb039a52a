package app.flips.actions

/**
 * In BaseFlipsViewingViewModel, refreshRepository is the same object as flipsRepository.
 */
internal suspend fun FlipsViewingViewModel.clearFlipCache(flipUuid: String) {
    refreshRepository.database.refreshPost(flipUuid)
}
