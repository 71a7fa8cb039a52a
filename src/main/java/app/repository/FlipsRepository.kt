package app.repository

import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.services.RecommendationsService

/**
 * The recommended flips' server and store, as RecommendationsFlipsFlow reads them: the role of
 * RecentsManager's (RecommendationsService, AppDatabase) constructor, which waits on the list.
 */
class FlipsRepository(
    val service: RecommendationsService,
    val database: AppDatabase,
)
