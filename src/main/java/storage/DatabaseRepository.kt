package storage

import com.torribex.live.data.database.AppDatabase

/**
 * The database that app.repository.DatabaseTask refreshes in one transaction when a session is
 * saved (SessionRepository.saveAccount).
 */
class DatabaseRepository(val database: AppDatabase)
