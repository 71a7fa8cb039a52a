/*
 * Property delegate that hands out one DataStoreImpl per delegate instance, wrapping a
 * SingleProcessDataStore whose only init task runs the migrations produced for the application
 * context. The store is built on the first read and returned on every later read, whichever
 * Context is passed then. A null corruption handler falls back to DefaultCorruptionHandler, and
 * the given scope is passed to the store.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import datastorecore.DataMigrationInitializer
import datastorecore.SingleProcessDataStore
import datastorehandlers.ReplaceFileCorruptionHandler
import datastoreprefs.DataStoreImpl
import app.ui.dispatch.DispatchAction
import handlerdefaults.DefaultCorruptionHandler
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import app.videocover.DependencyProvider

internal class DataStoreDelegate<T : Any> constructor(
    val dataStoreName: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<T>?,
    private val produceMigrations: (Context) -> List<DataMigration<T>>,
    private val scope: CoroutineScope,
) {
    /**
     * Private monitor used only for the creation block.
     */
    private val lock = Any()

    /**
     * Volatile so that a store assigned inside the lock is visible to threads that take the fast
     * path and read it without locking.
     */
    @Volatile
    private var cachedDataStore: DataStoreImpl<T>? = null

    // Creates the store once, guarded by double-checked locking.
    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStoreImpl<T> {
        return cachedDataStore
                ?: synchronized(lock) {
                    // Checked again under the lock, because another thread may have created the
                    // store after this thread's unlocked read saw null.
                    if (cachedDataStore == null) {
                        // Migrations and the file are built from the application-wide context
                        // rather than the caller's own context.
                        val applicationContext = thisRef.applicationContext
                        val migrations = produceMigrations(applicationContext)
                        val dataStoreFile = DispatchAction(applicationContext, 26, this)
                        cachedDataStore = DataStoreImpl(
                            dataStoreImpl = SingleProcessDataStore(
                                producePath = DependencyProvider(7, dataStoreFile),
                                initTasksList = listOf(
                                    DataMigrationInitializer(
                                        migrations,
                                        null,
                                    )
                                ),
                                corruptionHandler = corruptionHandler ?: DefaultCorruptionHandler(25),
                                scope = scope
                            )
                        )
                    }
                    // Non-null here: either this thread or an earlier one assigned it inside the
                    // lock.
                    cachedDataStore!!
                }
    }
}
