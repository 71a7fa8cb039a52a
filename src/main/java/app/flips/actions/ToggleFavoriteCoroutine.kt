/*
 * isFavorite is the flip's current state, so true deletes it from favorites and false adds it.
 */
package app.flips.actions

internal suspend fun FlipsViewingViewModel.toggleFavorite(flipUuid: String, isFavorite: Boolean) {
    if (isFavorite) {
        favoriteRepository.database.deleteFavoritePost(flipUuid)
    } else {
        favoriteRepository.database.addToFavorites(flipUuid)
    }
}
