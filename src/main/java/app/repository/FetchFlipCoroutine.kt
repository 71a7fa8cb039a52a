/*
 * Loads one flip by its identifier and saves it through the download DAO, silently ignoring a
 * missing flip or any exception.
 */
package app.repository

import converters.toFlipsEntity

private suspend fun PostRepositoryImpl.fetchFlip(flip: String) {
    try {
        val response = postsService.getOneFlips(flip)
        if (response.data?.flips != null) {
            with(database.downloadDao()) {
                val newFlip = response.data.flips.toFlipsEntity()
                saveFlips(newFlip)
            }
        } else throw IllegalArgumentException(response.error)

    } catch (e: Exception) {
        // Every failure ends here, so callers get no signal that nothing was saved.
        return
    }
}
