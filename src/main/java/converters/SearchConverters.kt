package converters

import androidx.room.TypeConverter
import com.torribex.live.domain.models.SearchItemType

/**
 * Room type converters of the search_entities table: a SearchItemType is stored as its id.
 */
class SearchConverters {
    @TypeConverter
    fun fromType(type: SearchItemType): Int = type.id

    @TypeConverter
    fun toType(id: Int): SearchItemType = SearchItemType[id]
}
