package app.flips.actions

/**
 * In BaseFlipsViewingViewModel, refreshRepository is the same object as flipsRepository.
 * The flip as fetched again takes its page's place (updateFlip), as the stored flips were the pages.
 */
internal suspend fun FlipsViewingViewModel.clearFlipCache(flipUuid: String) {
    refreshRepository.database.refreshPost(flipUuid)?.let(::updateFlip)
}
