/*
 * Asks the sticker service for stickers and maps each item's uuid and urlPath to a Sticker,
 * yielding an empty list when data or stickers is null.
 */
package app.repository

import com.torribex.live.domain.models.direct.Sticker
import app.settings3.StickersRepository as DelegatingAdapter

class FetchStickers(private val repository: DelegatingAdapter) {
    suspend fun run(): List<Sticker> {
        return repository.stickersService.getStickers()
            .data
            ?.stickers
            .orEmpty()
            .map { item -> Sticker(uuid = item.uuid, urlPath = item.urlPath) }
    }
}
