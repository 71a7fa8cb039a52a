package app.settings3

import com.torribex.live.data.services.StickersService

/**
 * The stickers repository's role of the merged [DelegatingAdapter] (that class stays on the list):
 * the Retrofit service that FetchStickers asks for the server's stickers.
 */
class StickersRepository(val stickersService: StickersService)
