package persistence

import android.content.Context
import androidx.room.Room
import com.torribex.live.data.database.AppDatabase

/**
 * Builds the app's Room database. It lives in the file "database"; a null name keeps it in memory
 * (no file), which is what tests use.
 */
object DatabaseBuilder {
    const val NAME = "database"

    @JvmStatic
    @JvmOverloads
    fun build(context: Context, name: String? = NAME): AppDatabase {
        val builder = if (name == null) {
            Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        } else {
            Room.databaseBuilder(context, AppDatabase::class.java, name)
        }
        return builder.build()
    }
}
