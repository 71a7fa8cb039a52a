/*
 * Builds and holds the app's object graph. The constructor stores four modules and wires one
 * Provider per binding. The methods below then assemble OkHttp clients, Retrofit services, the app
 * database, media data-source factories and repositories on demand. A request usually starts at a
 * companion accessor such as postsRepository and passes through helpers like retrofit(),
 * database() and cachedSourceFactory(). Those helpers pull the shared pieces (account, Gson,
 * interceptors, video cache) from the providers. The component also hands out builders for
 * activity-retained and service child components, each bound to this instance as parent.
 */
package app.di3

import app.repository.AppInitializer
import app.repository.AppTokenRegistrar
import android.content.Context
import app.auth.SessionRefresher
import okhttp3.Interceptor
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.torribex.live.app.Hilt_App
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import app.session.SessionProvider
import di.AppHolder
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.services.AppRegisterService
import com.torribex.live.data.services.AuthService
import com.torribex.live.data.services.CommentsService
import com.torribex.live.data.services.DirectService
import com.torribex.live.data.services.EventsService
import com.torribex.live.data.services.NotificationsService
import com.torribex.live.data.services.PostsService
import com.torribex.live.data.services.ProfileService
import com.torribex.live.data.services.RecommendationsService
import com.torribex.live.data.services.RefreshTokenService
import com.torribex.live.data.services.SearchService
import com.torribex.live.data.services.StoriesService
import app.video.VideoCompressor
import account.AccountProvider
import app.domain.UploadFilesProvider as UploadPostsFilesProvider
import app.upload.UploadStoriesFilesProvider
import factories.ProviderFactory
import headers.AuthHeaderInterceptor
import app.device.AppHelper
import imaging.ImageCompressor
import app.auth2.ErrorResponseInterceptor
import interceptors.Interceptors
import javax.inject.Provider
import local.AccountDao
import app.data.dao.MultiRoleDao
import local.EventsDao
import app.data.dao.MediaCacheTask as MediaSourceFactory
import app.data.dao.SessionRepository as NotificationsRepository
import app.data.dao.PostDao as PostsDao
import app.data.dao.SearchCacheDao
import app.data.dao.DatabaseDaos
import local.TokenAuthenticator
import mappers.LocalSourceAdapter
import media.MediaModule
import app.posts.paging.RecommendationsRemoteMediator as ForYouRemoteMediator
import app.posts.paging.PostsRemoteMediator as HomeRemoteMediator
import app.posts.paging.FavoritePostsRemoteMediator as UserPostsRemoteMediator
import modules.AppModule
import app.net.ApiClientFactory
import persistence.DatabaseBuilder
import app.upload2.MediaStorage as LocalSource
import app.repository.AuthRepository
import app.repository.CommentsRepository
import app.repository.DialogRepository as DirectRepository
import app.repository.SaveEventUseCase as EventsRepository
import app.repository.PostRepositoryImpl as PostsRepository
import app.repository.ProfileRepository
import app.repository.MediaSource as PushRepository
import app.repository.SearchHistoryRepository as SearchRepository
import app.repository.StoryRepository as StoriesRepository
import androidx.media3.datasource.DefaultDataSource
import retrofit2.Retrofit
import tokens.TokenStore
import app.media.ThumbnailGenerator
import wrappers.TypedFactory

class AppComponent : AppHolder, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Points back at this same instance and is the first field set in the constructor.
     */
    val self: AppComponent
    val appModule: AppModule
    /**
     * Its app property is the application object that database(), createMediaCache(),
     * createAppHolder() and several SwitchingProvider cases read, each time passing it through
     * Preconditions first.
     */
    val appHolder: AppHelper
    val networkModule: ApiClientFactory
    val storageModule: MediaModule
    /**
     * Every Context this class and SwitchingProvider need is read from this provider and cast,
     * including the ones passed to ImageCompressor, LocalSource and TokenAuthenticator.
     */
    @JvmField val contextProvider: Provider<*>
    @JvmField val sourceProvider: Provider<*>
    val accountStorageProvider: Provider<*>
    val accountProvider: Provider<*>
    val gsonProvider: Provider<*>
    val interceptorProvider: Provider<*>
    val chuckerProvider: Provider<*>
    val commentsServiceProvider: Provider<*>
    val authServiceProvider: Provider<*>
    val exoCacheProvider: Provider<*>
    val notificationsServiceProvider: Provider<*>
    val profileServiceProvider: Provider<*>
    val storiesServiceProvider: Provider<*>
    val directServiceProvider: Provider<*>
    val postsServiceProvider: Provider<*>
    val stickersServiceProvider: Provider<*>
    val videoProvider: Provider<*>
    val postsUploadProvider: Provider<*>
    val recommendationsServiceProvider: Provider<*>
    val searchServiceProvider: Provider<*>
    /**
     * Read only as a SearchCacheDao, in searchRepository.
     */
    val databaseDaoProvider: Provider<*>
    val videoCompressorSourceProvider: Provider<*>
    val uploadProvider: Provider<*>
    val sourceFactoryProvider: Provider<*>
    // The event bus (case 1) under the names the injected classes read it by.
    @JvmField val fragmentDependencyProvider: Provider<*>
    @JvmField val busProvider: Provider<*>
    @JvmField val sessionEventBusProvider: Provider<*>
    @JvmField val dependencyProvider: Provider<*>
    // The content-description view model's assisted factory (SwitchingProvider providerId 0).
    @JvmField val providerHolderProvider: Provider<*>

    constructor(
        appModule: AppModule,
        appHolder: AppHelper,
        networkModule: ApiClientFactory,
        storageModule: MediaModule
    ) {this.self = this
        this.appModule = appModule
        this.appHolder = appHolder
        this.networkModule = networkModule
        this.storageModule = storageModule
        // The second argument picks the binding, and the numbers line up with the caseId branches
        // in SwitchingProvider.get(). For example, 9 pairs with the SimpleCache that
        // exoCacheProvider is later cast to, and 5 with the Gson that gsonProvider is cast to.
        contextProvider = ProviderFactory.create(this, 0)
        // One bus for the whole app: subscribers registered by one screen receive what another
        // posts.
        sourceProvider = ProviderFactory.create(this, 1)
        fragmentDependencyProvider = sourceProvider
        busProvider = sourceProvider
        sessionEventBusProvider = sourceProvider
        dependencyProvider = sourceProvider
        // The arguments are (component, caseId, providerId), so this selects providerId 0 and
        // caseId 1, which makes get() return ProviderHolder(this).
        providerHolderProvider = SwitchingProvider(this, 1, 0)
        accountStorageProvider = ProviderFactory.create(this, 3)
        // caseId 2 under providerId 1 reaches the application-binding branch, which builds from
        // accountStorageProvider. DoubleCheck.provider keeps the first result, so every
        // accountProvider.get() in this class returns the one shared object, including both calls
        // in createRefreshAuth.
        accountProvider = DoubleCheck.provider(SwitchingProvider(this, 2, 1))
        gsonProvider = ProviderFactory.create(this, 5)
        interceptorProvider = ProviderFactory.create(this, 4)
        chuckerProvider = ProviderFactory.create(this, 6)
        commentsServiceProvider = ProviderFactory.create(this, 7)
        authServiceProvider = ProviderFactory.create(this, 8)
        exoCacheProvider = ProviderFactory.create(this, 9)
        notificationsServiceProvider = ProviderFactory.create(this, 10)
        profileServiceProvider = ProviderFactory.create(this, 11)
        storiesServiceProvider = ProviderFactory.create(this, 12)
        directServiceProvider = ProviderFactory.create(this, 13)
        postsServiceProvider = ProviderFactory.create(this, 14)
        stickersServiceProvider = ProviderFactory.create(this, 15)
        videoProvider = ProviderFactory.create(this, 16)
        postsUploadProvider = ProviderFactory.create(this, 17)
        recommendationsServiceProvider = ProviderFactory.create(this, 18)
        searchServiceProvider = ProviderFactory.create(this, 19)
        databaseDaoProvider = ProviderFactory.create(this, 20)
        videoCompressorSourceProvider = ProviderFactory.create(this, 22)
        uploadProvider = ProviderFactory.create(this, 21)
        sourceFactoryProvider = ProviderFactory.create(this, 23)
    }


    /**
     * No value is contributed for this flag, so Hilt falls back to its own default for the
     * Fragment getContext behaviour.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * Each call returns a fresh builder that holds this component as its parent.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        ActivityRetainedComponentImpl.Builder(this)

    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponentImpl.Builder(this)

    /** The video cache's data-source factory, under the name the posts fragments' bases use. */
    fun appScopedDependency() = createMediaCache()

    /**
     * Builds a separate OkHttp client and Retrofit used only for RefreshTokenService. It has the
     * same error, header, Interceptors and Chucker chain as retrofit(), but no authenticator is
     * attached. A 401 on the refresh call therefore goes back to the caller instead of starting
     * another refresh. retrofit() hands the resulting SessionRefresher to its TokenAuthenticator.
     */
    fun createRefreshAuth(): SessionRefresher {
        val provider = accountProvider
        val account = provider.get() as AccountProvider
        val headerInterceptor = AuthHeaderInterceptor(provider.get() as AccountProvider)
        // This runs createInterceptors(), which builds its own registration client, so each
        // refresher costs two OkHttp clients.
        val interceptors = createInterceptors()
        val errorInterceptor = interceptorProvider.get() as ErrorResponseInterceptor
        val chuckerInterceptor = chuckerProvider.get() as Interceptor
        val builder = ApiClientFactory.buildClient(errorInterceptor, headerInterceptor, interceptors, chuckerInterceptor)
        val client = builder.build()
        val gson = gsonProvider.get() as Gson
        val retrofit = ApiClientFactory.createRetrofit(client, gson)
        val service = retrofit.create(RefreshTokenService::class.java)
        val tokenStore = TokenStore(service)
        // Despite its name, createSourceFactory() returns the accounts store (MultiRoleDao).
        val accountRepository = createSourceFactory()
        return SessionRefresher(account, tokenStore, accountRepository)
    }

    /**
     * Returns a new ImageCompressor on every call, built with the app Context and 15.
     * SwitchingProvider case 22 builds its own with 17 instead.
     */
    fun appInfoHelper(): ImageCompressor {
        return ImageCompressor(
            contextProvider.get() as Context,
            15
        )
    }

    /**
     * Combines a fresh LocalSource, the ThumbnailGenerator from videoProvider (case 16) and the
     * Context. It is reached through pushRepository, cacheSourceFactory and the posts uploader in
     * SwitchingProvider case 17.
     */
    fun videoSourceFactory(): MediaSourceFactory {
        return MediaSourceFactory(
            createLocalSource(),
            videoProvider.get() as ThumbnailGenerator,
            contextProvider.get() as Context
        )
    }

    /**
     * MultiRoleDao is built empty and then filled by field assignment, not constructor arguments.
     * Both database() calls return the same stored AppDatabase once it exists.
     */
    fun createSourceFactory(): MultiRoleDao {
        val accountDao = database().accountDao()
        // Stops here if the database returns a null DAO, rather than storing null into the
        // repository.
        Preconditions.checkNotNullFromProvides(accountDao)
        val account = accountProvider.get() as AccountProvider
        val db = database()
        val repository = MultiRoleDao()
        repository.accountDao = accountDao
        repository.accountProvider = account
        repository.database = db
        return repository
    }

    /**
     * Every DAO and repository this class builds shares the one instance kept in
     * AppDatabase.instance. The application is null-checked before it is needed for the first
     * build.
     */
    fun database(): AppDatabase {
        val app: Hilt_App = appHolder.app
        Preconditions.checkNotNullFromProvides(app)
        val lock = AppDatabase.lock
        // Lazily builds the shared database instance once
        return AppDatabase.instance ?: synchronized(lock) {
            // The second null check runs while holding AppDatabase.lock. If two threads both miss
            // the first check, only the first one to enter builds the database, and the other
            // finds the stored instance.
            AppDatabase.instance ?: DatabaseBuilder.build(app).also { AppDatabase.instance = it }
        }
    }

    /**
     * Returns a new TokenStore around a new Context-based TokenAuthenticator on every call, so
     * callers such as createInterceptors and authRepository each get their own.
     */
    fun sessionStore(): TokenStore {
        return TokenStore(
            TokenAuthenticator(contextProvider.get() as Context)
        )
    }

    /**
     * Assembles the Interceptors object that buildClient adds to the main and refresh clients. Its
     * registration service uses buildBaseClient, which takes no Interceptors argument, so
     * registration requests never pass through the Interceptors being built here.
     */
    fun createInterceptors(): Interceptors {
        val tokenStore = sessionStore()
        // This is a second, distinct store: the first goes into Interceptors and this one goes
        // into AppInitializer.
        val registerTokenStore = sessionStore()
        val headerInterceptor = AuthHeaderInterceptor(accountProvider.get() as AccountProvider)
        val errorInterceptor = interceptorProvider.get() as ErrorResponseInterceptor
        val chuckerInterceptor = chuckerProvider.get() as Interceptor
        val builder = ApiClientFactory.buildBaseClient(errorInterceptor, headerInterceptor, chuckerInterceptor)
        val client = builder.build()
        val gson = gsonProvider.get() as Gson
        val retrofit = ApiClientFactory.createRetrofit(client, gson)
        val service = retrofit.create(AppRegisterService::class.java)
        val registration = AppInitializer(registerTokenStore, service)
        return Interceptors(tokenStore, AppTokenRegistrar(registration))
    }

    /**
     * Reads go to the SimpleCache through FileDataSource. Misses are fetched upstream through
     * DefaultDataSource, which sends http(s) URIs to DefaultHttpDataSource. The CacheDataSink then
     * writes the fetched bytes into the same cache. A new factory is built on each call, wrapping
     * whatever exoCacheProvider returns.
     */
    fun createMediaCache(): CacheDataSource.Factory {
        val app: Hilt_App = appHolder.app
        Preconditions.checkNotNullFromProvides(app)
        val cache = exoCacheProvider.get() as SimpleCache
        val factory = CacheDataSource.Factory()
        factory.setCacheReadDataSourceFactory(FileDataSource.Factory())
        factory.setCache(cache)
        factory.setUpstreamDataSourceFactory(DefaultDataSource.Factory(app, DefaultHttpDataSource.Factory()))
        factory.setCacheReadDataSourceFactory(FileDataSource.Factory())
        val sinkFactory = CacheDataSink.Factory()
        sinkFactory.setCache(cache)
        // A write sink makes the factory writable (cacheIsReadOnly false).
        factory.setCacheWriteDataSinkFactory(sinkFactory)
        return factory
    }

    /**
     * Builds the main authenticated Retrofit anew on every call. One call constructs four OkHttp
     * clients: two inside createRefreshAuth(), one in the createInterceptors() call here, and the
     * final one below. The service cases in SwitchingProvider and eventsRepository all go through
     * this method.
     */
    fun retrofit(): Retrofit {
        val provider = accountProvider
        val authenticator = TokenAuthenticator(
            provider.get() as AccountProvider,
            createRefreshAuth(),
            createAppHolder()
        )
        val headerInterceptor = AuthHeaderInterceptor(provider.get() as AccountProvider)
        val interceptors = createInterceptors()
        val errorInterceptor = interceptorProvider.get() as ErrorResponseInterceptor
        val chuckerInterceptor = chuckerProvider.get() as Interceptor
        val builder = ApiClientFactory.buildClient(errorInterceptor, headerInterceptor, interceptors, chuckerInterceptor)
        // Only this client gets the TokenAuthenticator. OkHttp consults it when a response comes
        // back 401, and it holds the SessionRefresher built above.
        builder.authenticator(authenticator)
        val client = builder.build()
        val gson = gsonProvider.get() as Gson
        return ApiClientFactory.createRetrofit(client, gson)
    }

    /**
     * Wraps the application in a new AppHelper on every call.
     */
    fun createAppHolder(): AppHelper {
        val app: Hilt_App = appHolder.app
        Preconditions.checkNotNullFromProvides(app)
        return AppHelper(app)
    }

    /**
     * Returns a new LocalSource on every call, so a caller that calls this twice holds two
     * distinct objects.
     */
    fun createLocalSource(): LocalSource {
        return LocalSource(
            contextProvider.get() as Context
        )
    }

    /**
     * Unlike videoSourceFactory(), this builds the MediaSourceFactory from the streaming cache
     * factory of createMediaCache() plus the Context.
     */
    fun cachedSourceFactory(): MediaSourceFactory {
        return MediaSourceFactory(
            createMediaCache(),
            contextProvider.get() as Context
        )
    }

    /**
     * Looks the posts DAO up on the shared database and null-checks it before handing it to
     * repositories and mediators.
     */
    fun createDao(): PostsDao {
        val dao = database().postsDao()
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    /**
     * Static entry points that take the component explicitly. Each call builds a new repository,
     * drawing the shared pieces from the component's providers and helpers.
     */
    companion object {
        @JvmStatic
        fun switchingProvider(component: AppComponent): Provider<*> {
            return component.accountProvider
        }

        @JvmStatic
        fun appDatabase(component: AppComponent): AppDatabase {
            return component.database()
        }

        @JvmStatic
        fun tokenStore(component: AppComponent): TokenStore {
            return component.sessionStore()
        }

        @JvmStatic
        fun authRepository(component: AppComponent): AuthRepository {
            val service = component.authServiceProvider.get() as AuthService
            val app: Hilt_App = component.appHolder.app
            Preconditions.checkNotNullFromProvides(app)
            val eventsDao = EventsDao(app)
            val account = component.accountProvider.get() as AccountProvider
            val database = component.database()
            val tokenStore = component.sessionStore()
            return AuthRepository(service, eventsDao, account, database, tokenStore)
        }

        @JvmStatic
        fun mediaCache(component: AppComponent): CacheDataSource.Factory {
            return component.createMediaCache()
        }

        @JvmStatic
        fun commentsRepository(component: AppComponent): CommentsRepository {
            return CommentsRepository(
                component.commentsServiceProvider.get() as CommentsService,
                component.accountProvider.get() as AccountProvider,
                component.createDao(),
                component.createLocalSource()
            )
        }

        @JvmStatic
        fun directRepository(component: AppComponent): DirectRepository {
            return DirectRepository(
                component.directServiceProvider.get() as DirectService,
                component.storiesServiceProvider.get() as StoriesService,
                component.postsServiceProvider.get() as PostsService,
                component.database(),
                component.accountProvider.get() as AccountProvider,
                TypedFactory(7, LocalSourceAdapter(component.createLocalSource())),
                component.createAppHolder(),
                component.createLocalSource()
            )
        }

        @JvmStatic
        fun eventsRepository(component: AppComponent): EventsRepository {
            val database = component.database()
            val eventsDao = database.eventsDao()
            Preconditions.checkNotNullFromProvides(eventsDao)
            val service = component.retrofit().create(EventsService::class.java)
            val account = component.accountProvider.get() as AccountProvider
            val database1 = component.database()
            return EventsRepository(eventsDao, service, account, database1)
        }

        @JvmStatic
        fun pushRepository(component: AppComponent): PushRepository {
            return PushRepository(
                component.contextProvider.get() as Context,
                component.createLocalSource(),
                component.videoSourceFactory()
            )
        }

        @JvmStatic
        fun sourceFactory(component: AppComponent): MediaSourceFactory {
            return component.cachedSourceFactory()
        }

        @JvmStatic
        fun messagingRepository(component: AppComponent): NotificationsRepository {
            val service = component.notificationsServiceProvider.get() as NotificationsService
            val messaging = FirebaseMessaging.getInstance()
            val account = component.accountProvider.get() as AccountProvider
            val availability = GoogleApiAvailability.getInstance()
            val app: Hilt_App = component.appHolder.app
            Preconditions.checkNotNullFromProvides(app)
            val notificationHelper = AccountDao(availability, app)
            val repository = NotificationsRepository()
            repository.target = service
            repository.dependency = messaging
            repository.store = account
            repository.state = notificationHelper
            return repository
        }

        @JvmStatic
        fun postsRepository(component: AppComponent): PostsRepository {
            val postsService = component.postsServiceProvider.get() as PostsService
            val postsUploader = component.postsUploadProvider.get() as UploadPostsFilesProvider
            val sourceFactory = component.cachedSourceFactory()
            val database = component.database()
            val homeDatabase = component.database()
            val homeKeysDatabase = component.database()
            val homeFeedDao = homeKeysDatabase.homeFeedDao()
            Preconditions.checkNotNullFromProvides(homeFeedDao)
            val homePostsDao = component.createDao()
            val homePostsService = component.postsServiceProvider.get() as PostsService
            val homeSourceFactory = component.cachedSourceFactory()
            val homeMediator = HomeRemoteMediator(
                homeDatabase,
                homeFeedDao,
                homePostsDao,
                homePostsService,
                homeSourceFactory
            )
            val forYouDatabase = component.database()
            val forYouKeysDatabase = component.database()
            val forYouFeedDao = forYouKeysDatabase.forYouFeedDao()
            Preconditions.checkNotNullFromProvides(forYouFeedDao)
            val forYouPostsDao = component.createDao()
            val recommendationsService = component.recommendationsServiceProvider
                .get() as RecommendationsService
            val forYouPostsService = component.postsServiceProvider.get() as PostsService
            val forYouSourceFactory = component.cachedSourceFactory()
            val forYouMediator = ForYouRemoteMediator(
                forYouDatabase,
                forYouFeedDao,
                forYouPostsDao,
                recommendationsService,
                forYouPostsService,
                forYouSourceFactory
            )
            val userPostsDatabase = component.database()
            val userPostsDaoDatabase = component.database()
            val userPostsDao = userPostsDaoDatabase.favoritePostsDao()
            Preconditions.checkNotNullFromProvides(userPostsDao)
            val userPostsKeysDatabase = component.database()
            // The user-posts mediator receives productDao before favoritePostsDao. The home and
            // for-you mediators instead get their feed DAO first and then the posts DAO.
            val userPostsKeysDao = userPostsKeysDatabase.productDao()
            Preconditions.checkNotNullFromProvides(userPostsKeysDao)
            val userPostsService = component.postsServiceProvider.get() as PostsService
            val userPostsMediator = UserPostsRemoteMediator(
                userPostsDatabase,
                userPostsKeysDao,
                userPostsDao,
                userPostsService
            )
            return PostsRepository(
                postsService,
                postsUploader,
                sourceFactory,
                database,
                homeMediator,
                forYouMediator,
                userPostsMediator
            )
        }

        @JvmStatic
        fun profileRepository(component: AppComponent): ProfileRepository {
            return ProfileRepository(
                component.profileServiceProvider.get() as ProfileService,
                component.storiesServiceProvider.get() as StoriesService,
                component.createLocalSource(),
                component.appInfoHelper(),
                component.cachedSourceFactory(),
                component.database(),
                SessionProvider(component.contextProvider.get() as Context)
            )
        }

        @JvmStatic
        fun searchRepository(component: AppComponent): SearchRepository {
            return SearchRepository(
                component.searchServiceProvider.get() as SearchService,
                component.postsServiceProvider.get() as PostsService,
                component.storiesServiceProvider.get() as StoriesService,
                component.databaseDaoProvider.get() as SearchCacheDao,
                DatabaseDaos(component.database())
            )
        }

        @JvmStatic
        fun storiesRepository(component: AppComponent): StoriesRepository {
            return StoriesRepository(
                component.storiesServiceProvider.get() as StoriesService,
                component.accountProvider.get() as AccountProvider,
                component.uploadProvider.get() as UploadStoriesFilesProvider,
                component.videoCompressorSourceProvider.get() as VideoCompressor,
                component.createLocalSource(),
                component.cachedSourceFactory(),
                component.database()
            )
        }

        @JvmStatic
        fun cacheSourceFactory(component: AppComponent): MediaSourceFactory {
            return component.videoSourceFactory()
        }
    }
}
