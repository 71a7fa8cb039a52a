/*
 * Function object that turns a recommendation tile into its media list by calling getMediaList,
 * with instance as one shared copy.
 */
package app.navigation5

import com.torribex.live.data.models.responses.RecommendationResponse
import kotlin.jvm.internal.Lambda

class TileMediaMapper(arity: Int) : Lambda<Any?>(arity), (RecommendationResponse.Tile) -> Any? {
    override fun invoke(tile: RecommendationResponse.Tile): Any? {
        return tile.getMediaList()
    }

    companion object {
        val instance: TileMediaMapper = TileMediaMapper(1)
    }
}
