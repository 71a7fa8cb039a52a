/*
 * One Provider class that builds a different object for each (providerId, caseId) pair when get()
 * is called. providerId 0 yields child-component holders built around this provider. Any other
 * providerId treats the component as an AppComponent and builds one application binding per
 * caseId, often by calling back into that component's providers and helper methods. The class
 * keeps no cache of its own, so repeated get() calls build again unless the caller wraps the
 * provider, as AppComponent does with DoubleCheck for caseId 2. An unknown caseId throws
 * AssertionError.
 */
package app.di3

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.services.AuthService
import com.torribex.live.data.services.CommentsService
import com.torribex.live.data.services.DirectService
import com.torribex.live.data.services.NotificationsService
import com.torribex.live.data.services.PostsService
import com.torribex.live.data.services.ProfileService
import com.torribex.live.data.services.RecommendationsService
import com.torribex.live.data.services.SearchService
import com.torribex.live.data.services.StickersService
import com.torribex.live.data.services.StoriesService
import com.torribex.live.utils.LocalDateTypeAdapter
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import app.video.VideoCompressor
import imaging.ImageCompressor
import app.auth2.ErrorResponseInterceptor
import java.io.File
import java.time.LocalDate
import javax.inject.Provider
import dependency.FragmentDependency
import playback.VideoSourceFactory
import app.upload2.PostUploader as PostsFilesUploader
import app.upload2.SessionStore
import app.upload2.StoryUploadRepository as StoriesFilesUploader
import app.repository.PreferencesStore
import com.chuckerteam.chucker.api.ChuckerInterceptor
import app.media.ThumbnailGenerator

class SwitchingProvider : Provider<Any> {
    /**
     * 0 selects the child-builder branch, and every other value selects the application-binding
     * branch.
     */
    val providerId: Int
    val component: GeneratedComponent
    val caseId: Int

    /**
     * The outer when picks the branch by providerId, and each inner when picks the object by
     * caseId.
     */
    override fun get(): Any {
        return when (providerId) {
            // Builders of child components
            0 -> {
                when (caseId) {
                    0 -> {
                        return ModuleHolder(this)
                    }

                    1 -> {
                        return ProviderHolder(this)
                    }

                    else -> throw AssertionError(caseId)
                }
            }
            // Bindings of the application component
            else -> {
                // This cast fails with ClassCastException if a component that is not an
                // AppComponent arrives with a nonzero providerId.
                val component = this.component as AppComponent
                when (caseId) {
                    // Returns the application object itself, which is why contextProvider.get()
                    // can be cast to Context.
                    0 -> {
                        val app: Hilt_App = component.appHolder.app
                        Preconditions.checkNotNullFromProvides(app)
                        return app
                    }
                    // Builds a new FragmentDependency on every call.
                    1 -> {
                        return FragmentDependency()
                    }
                    // Wraps the PreferencesStore from case 3. AppComponent memoizes this case
                    // through DoubleCheck.
                    2 -> {
                        val accountStorage: PreferencesStore =
                                component.accountStorageProvider.get() as PreferencesStore
                        return SessionStore(accountStorage)
                    }
                    3 -> {
                        val context: Context = component.contextProvider.get() as Context
                        return PreferencesStore(context)
                    }
                    // Uses the Gson from case 5, so error bodies are parsed with the same
                    // LocalDate handling as responses.
                    4 -> {
                        val gson: Gson =
                                component.gsonProvider.get() as Gson
                        return ErrorResponseInterceptor(gson)
                    }
                    // LocalDate fields are read and written through LocalDateTypeAdapter, and
                    // other types use Gson's defaults. A new Gson is built on every call.
                    5 -> {
                        val gson: Gson = GsonBuilder()
                                .registerTypeAdapter(
                                        LocalDate::class.java,
                                        LocalDateTypeAdapter()
                                )
                                .create()
                        return gson
                    }
                    // The application is null-checked before Chucker receives it as its Context.
                    6 -> {
                        Preconditions.checkNotNullFromProvides(component.appHolder.app)
                        return ChuckerInterceptor(component.appHolder.app)
                    }
                    // This and the other service cases (8, 10–15, 18, 19) build a whole new client
                    // chain through component.retrofit() on every get().
                    7 -> {
                        return component.retrofit()
                                .create(CommentsService::class.java)
                    }
                    8 -> {
                        return component.retrofit().create(AuthService::class.java)
                    }
                    // Builds the video cache in the exo folder under the app's cache directory.
                    // With NoOpCacheEvictor nothing is evicted, so the folder keeps growing until
                    // it is cleared, and the cache index lives in a StandaloneDatabaseProvider.
                    // Media3 allows only one SimpleCache per folder at a time, so constructing a
                    // second one for this folder fails while the first is still unreleased.
                    9 -> {
                        val app: Context = component.appHolder.app
                        Preconditions.checkNotNullFromProvides(app)
                        val videoCacheDir: String =
                                app.cacheDir.absolutePath + "/exo"
                        val videoCache: File = File(videoCacheDir)
                        val evictor: NoOpCacheEvictor = NoOpCacheEvictor()
                        val applicationContext: Context =
                                app.applicationContext
                        val databaseProvider: StandaloneDatabaseProvider = StandaloneDatabaseProvider(
                                applicationContext
                        )
                        return SimpleCache(
                                videoCache,
                                evictor,
                                databaseProvider
                        )
                    }
                    10 -> {
                        return component.retrofit()
                                .create(NotificationsService::class.java)
                    }
                    11 -> {
                        return component.retrofit()
                                .create(ProfileService::class.java)
                    }
                    12 -> {
                        return component.retrofit()
                                .create(StoriesService::class.java)
                    }
                    13 -> {
                        return component.retrofit()
                                .create(DirectService::class.java)
                    }
                    14 -> {
                        return component.retrofit().create(PostsService::class.java)
                    }
                    15 -> {
                        return component.retrofit()
                                .create(StickersService::class.java)
                    }
                    // Combines the application with a fresh LocalSource and a fresh AppHelper from
                    // the component.
                    16 -> {
                        val app: Hilt_App = component.appHolder.app
                        Preconditions.checkNotNullFromProvides(app)
                        return ThumbnailGenerator(
                                app,
                                component.createLocalSource(),
                                component.createAppHolder()
                        )
                    }
                    // The posts uploader gets the posts service from case 14 plus a new
                    // LocalSource, ImageCompressor and videoSourceFactory().
                    17 -> {
                        return PostsFilesUploader(
                                component.postsServiceProvider.get() as PostsService,
                                component.createLocalSource(),
                                component.appInfoHelper(),
                                component.videoSourceFactory()
                        )
                    }
                    18 -> {
                        return component.retrofit()
                                .create(RecommendationsService::class.java)
                    }
                    19 -> {
                        return component.retrofit().create(SearchService::class.java)
                    }
                    20 -> {
                        val database: AppDatabase = component.database()
                        val dao = database.searchCacheDao()
                        Preconditions.checkNotNullFromProvides(dao)
                        return dao
                    }
                    // Each get() creates a fresh IO-bound scope. Because of SupervisorJob, one
                    // failing coroutine in that scope does not cancel its siblings.
                    21 -> {
                        return StoriesFilesUploader(
                                component.storiesServiceProvider.get() as StoriesService,
                                component.createLocalSource(),
                                component.videoProvider.get() as ThumbnailGenerator,
                                component.appInfoHelper(),
                                component.videoCompressorSourceProvider
                                        .get() as VideoCompressor,
                                CoroutineScope(Dispatchers.IO + SupervisorJob())
                        )
                    }
                    // Builds its own ImageCompressor with 17, whereas appInfoHelper() uses 15.
                    22 -> {
                        val localSource = component.createLocalSource()
                        val imageCompressor: ImageCompressor =
                                ImageCompressor(
                                        component.contextProvider.get() as Context,
                                        17
                                )
                        return VideoCompressor(
                                localSource,
                                imageCompressor
                        )
                    }
                    // Takes no arguments, so each call returns an independent VideoSourceFactory.
                    23 -> {
                        return VideoSourceFactory()
                    }
                    else -> throw AssertionError(caseId)
                }
            }
        }
    }

    /**
     * The parameter order is (component, caseId, providerId), so SwitchingProvider(this, 2, 1)
     * means caseId 2 under providerId 1.
     */
    constructor(component: GeneratedComponent, caseId: Int, providerId: Int) {
        this.providerId = providerId
        this.component = component
        this.caseId = caseId
    }
}
