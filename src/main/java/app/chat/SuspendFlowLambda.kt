/*
 * Supplies the suspend bodies behind the app's flow operators: each instance holds an integer kind
 * and an owner, and invoke casts the owner and the incoming argument to the types that kind
 * expects, then feeds the given collector. Most kinds build an upstream flow from a repository, a
 * Room query or a Pager and either forward it with emitAll or collect it through a wrapping
 * collector. Several kinds check for cancellation just before collecting. Kind 11 alone reads the
 * two extra fields, which only the secondary constructor fills. Kind 6 returns its block's result
 * and every other kind returns Unit.
 */
package app.chat

import K1.c0_2
import K1.h1_2
import K1.v_2
import android.os.CancellationSignal
import androidx.datastore.preferences.protobuf.L
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.StringUtil
import app.feed.transform.MappingCollector
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.domain.models.ContentType
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.domain.models.Publication
import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserViewModel
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentViewModel
import com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingViewModel
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticViewModel
import com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileViewModel
import com.torribex.live.presentation.fragments.unathorized.recommendations.flips.UnauthRecommendationsFlipsViewingViewModel
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel
import com.torribex.live.presentation.viewmodels.content.story.photo.ChooseStoryCoverViewModel
import com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel
import com.torribex.live.presentation.viewmodels.profile.ProfileViewModel
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel
import com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel
import combiners.CombineTransform
import content.ContentLoader
import content.ContentParams
import dao.DialogQueryCallable
import app.data.dao.FlipsQueryCallable
import dao.MessageQueryCallable
import app.data.dao.StoryQueryCallable
import dialogs.DialogsSearchBlock
import emitters.ModelCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mappers.toFlips
import p0.a_2
import postactions.PostActionsDelegate
import postactions.PostCollector
import posts.PostUpdateBlock
import app.repository.ProfileRepository
import recommendations.RecommendedStoriesHolder
import remote.RecommendationsFlipsSource
import remote.TagSourceFactory
import remote.UserListSourceFactory
import results.QueryResultsHandler
import search.SearchDelegate
import search.SearchResultFlow
import statistics.BeldeRelSourceFactory
import tags.TagsRepository

/** Suspend bodies of the flow operators used by the view models, chosen by [kind]. */
class SuspendFlowLambda(private val kind: Int, private val owner: Any?) {
    /**
     * Set only by the secondary constructor and read only by kind 11.
     */
    private var videoDownloader: VideoDownloaderViewModel? = null
    private var videoUrl: String? = null

    /**
     * Fixes the kind at 11 and stores the file name as owner, so kind 11 can pass the model, URL
     * and file name to downloadVideo. Kind 11 needs this constructor, because its casts fail when
     * these fields are null.
     */
    constructor(model: VideoDownloaderViewModel, url: String, fileName: String) : this(11, fileName) {
        videoDownloader = model
        videoUrl = url
    }

    /**
     * Runs the body chosen by kind. The casts of owner and arg are unchecked, so a kind paired
     * with the wrong owner or argument type throws ClassCastException. Kind 6 returns the wrapped
     * block's result and all other kinds end by returning Unit.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(collector: FlowCollector<Any?>, arg: Any?): Any? {
        when (kind) {
            0 -> {
                val dialogUuid = arg as String
                val dao = (owner as ChatController).chatRepository.messageRepository.database.messageDao()
                // The second argument to acquire is the placeholder count. Both are bound below at
                // 1-based indices: the dialog UUID, then the state that is filtered out, so the
                // newest messages come first and hidden ones are skipped.
                val query = RoomSQLiteQuery.acquire(
                    "select * from messages where dialogUuid = ? and messageState != ? order by timestamp desc",
                    2
                )
                query.bindString(1, dialogUuid)
                query.bindString(2, "HIDDEN")
                // Every table listed here invalidates the observed query, so changes to message
                // media, stories, replies or posts also re-run it and emit a fresh list, not only
                // changes to messages.
                val tables = arrayOf("message_media", "message_stories", "message_replies", "message_posts", "messages")
                val messages = CoroutinesRoom.createFlow(dao.database, true, tables, MessageQueryCallable(dao, query, 0))
                // Throws CancellationException if the coroutine was cancelled while the flow was
                // being built, so collection never starts on a cancelled job.
                currentCoroutineContext().ensureActive()
                messages.collect(MappingCollector(collector, 6))
            }
            1 -> {
                collector.emitAll(
                    (owner as UnauthorizedProfileViewModel).profileRepository.api.observeProfile(arg as String)
                )
            }
            2 -> {
                collector.emitAll((owner as ChooseUserViewModel).repository.searchUsers(arg as String))
            }
            3 -> {
                val model = owner as UnauthRecommendationsFlipsViewingViewModel
                val flipsUuid = model.flipsUuid
                val recommendations = model.recommendationsRepository
                // With an empty UUID there is no current flips to load, so only recommendations
                // are observed. Otherwise the flips and its recommendations are combined, and each
                // new value from either side produces a combined value.
                val source = if (flipsUuid.isEmpty()) {
                    recommendations.observeRecommendations(flipsUuid)
                } else {
                    combine(
                        model.flipsRepository.getFlips(flipsUuid),
                        recommendations.observeRecommendations(flipsUuid),
                        CombineTransform(3, 0, null)
                    )
                }
                // The combined or plain source is passed through the model's catchError before it
                // is collected, so failures are handled by the model and not by the downstream
                // collector.
                val guarded = model.catchError(source)
                currentCoroutineContext().ensureActive()
                guarded.collect(ModelCollector(collector, 2, model))
            }
            4 -> {
                val query = arg as String
                val model = owner as DialogsViewModel
                // A blank query, such as "" or "   ", observes all local dialogs, newest first.
                // Any other text runs the search block on the IO dispatcher and is debounced, so a
                // value followed by a newer one within 750 ms is dropped.
                val dialogs = if (query.isBlank()) {
                    val dao = model.dialogsRepository.localSource.database.dialogDao()
                    val sql = RoomSQLiteQuery.acquire("select * from dialogs order by timestamp desc", 0)
                    val entities = CoroutinesRoom.createFlow(
                        dao.database, false, arrayOf("dialogs"), DialogQueryCallable(dao, sql, 1)
                    )
                    SimpleFlow(2, v_2(entities, 4))
                } else {
                    flow(DialogsSearchBlock(model, null)).flowOn(Dispatchers.IO).debounce(750L)
                }
                collector.emitAll(dialogs)
            }
            5 -> {
                // Emits exactly one value per call, built from owner and arg.
                collector.emit(c0_2(owner as a_2, arg as h1_2))
            }
            // delegates to the wrapped three-argument block and hands back its result
            6 -> return (owner as suspend (FlowCollector<Any?>, Any?) -> Any?)(collector, arg)
            7 -> {
                // Applies the owner block to arg once and emits whatever it returns, null
                // included.
                val result = (owner as suspend (Any?) -> Any?)(arg)
                collector.emit(result)
            }
            8 -> {
                // arg must hold at least five elements, in the order the block takes them. The
                // block's return value is not used, and Unit is emitted only after it finishes.
                val values = arg as Array<*>
                val transform = owner as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?
                transform(values[0], values[1], values[2], values[3], values[4])
                collector.emit(Unit)
            }
            9 -> {
                val model = owner as ChooseFlipsContentViewModel
                // arg may be any Number and is widened to Long. Only video media is requested
                // here, while kind 16 asks for photos.
                val media = model.galleryRepository.mediaSource.getMedia((arg as Number).toLong(), ContentType.Video)
                currentCoroutineContext().ensureActive()
                media.collect(ModelCollector(collector, 14, model))
            }
            10 -> {
                val model = owner as RecommendationsFlipsViewingViewModel
                val flipsUuid = model.flipsUuid
                val recommendations = model.recommendationsRepository
                val source = if (flipsUuid.isEmpty()) {
                    recommendations.observeRecommendations(flipsUuid)
                } else {
                    val flips = model.flips
                    // Picks the source for the current flips: an already loaded object comes
                    // first, then the database when fromDatabase is set, and only then a
                    // repository fetch.
                    val current = if (flips != null) {
                        SimpleFlow(4, flips)
                    } else if (model.fromDatabase) {
                        v_2(model.flipsRepository.localSource.database.flipsDao().observeFlips(flipsUuid), 6)
                    } else {
                        model.flipsRepository.getFlips(flipsUuid)
                    }
                    combine(
                        current,
                        recommendations.observeRecommendations(flipsUuid),
                        CombineTransform(3, 1, null)
                    )
                }
                val guarded = model.catchError(source)
                currentCoroutineContext().ensureActive()
                guarded.collect(ModelCollector(collector, 18, model))
            }
            // error handler: starts the download
            11 -> {
                (videoDownloader as VideoDownloaderViewModel).downloadVideo(videoUrl as String, owner as String)
            }
            12 -> {
                val wrapper = arg as DataWrapper<*>
                val profile = wrapper.data as ProfileInfo?
                val result = if (profile?.uuid == null) {
                    SimpleFlow(4, DataWrapper(null, wrapper.error))
                } else {
                    val uuid = (wrapper.data as ProfileInfo).uuid
                    // The subscribe state is fetched before emitting, so the emitted
                    // OtherProfileInfo pairs the profile with that state.
                    val state = (owner as ProfileRepository).api.getSubscribeState(uuid)
                    SimpleFlow(4, DataWrapper(OtherProfileInfo(wrapper.data as ProfileInfo, state)))
                }
                collector.emitAll(result)
            }
            13 -> {
                val post = arg as Publication
                val delegate = owner as PostActionsDelegate
                val updates = flow(PostUpdateBlock(post, delegate.postDao, null))
                currentCoroutineContext().ensureActive()
                // Two PostCollector layers are built with modes 1 and 0. The mode 1 layer wraps
                // the downstream collector, and the mode 0 layer wraps that one and is the layer
                // handed to ModelCollector.
                val inner = PostCollector(collector, delegate, post, 1)
                val outer = PostCollector(inner, delegate, post, 0)
                updates.collect(ModelCollector(outer, 21, delegate))
            }
            14 -> {
                val pair = arg as Pair<*, *>
                // The first element may be any Number and is converted to Long. The second must be
                // ContentParams.
                val id = (pair.first as Number).toLong()
                collector.emitAll((owner as ContentLoader).load(id, pair.second as ContentParams))
            }
            15 -> {
                val handler = owner as QueryResultsHandler
                val results = handler.repository.search(arg as String)
                currentCoroutineContext().ensureActive()
                results.collect(ModelCollector(collector, 25, handler))
            }
            16 -> {
                val model = owner as ChooseStoryCoverViewModel
                collector.emitAll(
                    model.galleryRepository.mediaSource.getMedia((arg as Number).toLong(), ContentType.Photo)
                )
            }
            17 -> {
                val excludeUuids = arg as List<String>
                // The UUID list is passed as is to the API, which decides how the exclusions are
                // applied.
                collector.emitAll((owner as FeedStoriesViewModel).storiesRepository.api.getFeedStories(excludeUuids))
            }
            18 -> {
                val excludeUuids = arg as List<String?>
                val holder = owner as RecommendedStoriesHolder
                // Uses the first media item of the publication as the stream key. first() throws
                // NoSuchElementException when the publication has no media.
                val stream = holder.publication().media.first().uuid
                val dao = (holder.recommendationsRepository.localSource.database as AppDatabase).storyDao()
                val builder = StringBuilder()
                builder.append("\n        select story_days.*,\n        stories.uuid as story_uuid,\n        stories.userUUID as story_userUUID,\n        stories.mediaType as story_mediaType,\n        stories.urlPath as story_urlPath,\n        stories.preview as story_preview,\n        stories.timestamp as story_timestamp,\n        stories.size as story_size,\n        stories.totalDuration as story_totalDuration,\n        stories.isSeen as story_isSeen,\n        stories.originalFilepath as story_originalFilepath,\n        stories.humanTags as story_humanTags,\n        stories.links as story_links,\n        stories.evvoDorUuid as story_evvoDorUuid,\n        stories.viewsCount as story_viewsCount\n        from stories\n        inner join remote_keys_recommendations_stories on stories.uuid = remote_keys_recommendations_stories.uuid \n        inner join story_days on stories.evvoDorUuid = story_days.uuid \n        where stream = ? and story_days.uuid not in (")
                val size = excludeUuids.size
                // Adds one placeholder per excluded UUID inside the open "not in (". For example,
                // three exclusions give three placeholders, and an empty list adds none.
                StringUtil.appendPlaceholders(builder, size)
                val sql = L.m(
                    builder.append(")").append("\n")
                        .append("        order by remote_keys_recommendations_stories.`index` asc"),
                    "\n",
                    "    "
                )
                // One argument for the stream plus one per exclusion. With three exclusions
                // acquire gets 4, the stream binds at index 1 and the UUIDs at 2, 3 and 4. Null
                // entries are bound as SQL NULL, not skipped, so indices stay aligned with
                // placeholders.
                val query = RoomSQLiteQuery.acquire(sql, size + 1)
                query.bindString(1, stream)
                var index = 2
                for (uuid in excludeUuids) {
                    if (uuid == null) {
                        query.bindNull(index)
                    } else {
                        query.bindString(index, uuid)
                    }
                    index++
                }
                val tables = arrayOf("stories", "remote_keys_recommendations_stories", "story_days")
                // Observes all three joined tables in a transaction, so the recommended stories
                // list is re-queried when any of them changes and stays ordered by the remote key
                // index.
                val stories = CoroutinesRoom.createFlow(dao.database, true, tables, StoryQueryCallable(dao, query, 11))
                currentCoroutineContext().ensureActive()
                stories.collect(MappingCollector(collector, 21))
            }
            19 -> {
                // Whatever the model returns from the wrapper, including a null when it handles an
                // error, is emitted after the cancellation check.
                val data = (owner as ProfileViewModel).handleErrorAndGetOptionalData(arg as DataWrapper<*>)
                currentCoroutineContext().ensureActive()
                collector.emit(data)
            }
            20 -> {
                val pair = arg as Pair<*, *>
                val uuid = pair.first as String
                // When the flag in the pair's second element is false, no profile is observed and
                // the emitted flow carries an empty list.
                val profiles = if (pair.second as Boolean) {
                    (owner as ProfileOtherViewModel).profileRepository.api.observeProfile(uuid)
                } else {
                    SimpleFlow(4, emptyList<Any?>())
                }
                collector.emitAll(profiles)
            }
            21 -> {
                val api = (owner as BlacklistViewModel).profileRepository.api
                // Blacklist pages hold 15 users with no placeholders. The factory gets mode 0,
                // while the albevik uses mode 1.
                val pager = Pager(
                    config = PagingConfig(pageSize = 15, enablePlaceholders = false),
                    pagingSourceFactory = UserListSourceFactory(arg as String, api, 0)
                )
                currentCoroutineContext().ensureActive()
                pager.flow.collect(MappingCollector(collector, 1))
            }
            22 -> {
                // Same paging setup as the blacklist, but with the factory in mode 1 and a
                // different mapping on the collector.
                val api = (owner as AlbevikViewModel).profileRepository.api
                val pager = Pager(
                    config = PagingConfig(pageSize = 15, enablePlaceholders = false),
                    pagingSourceFactory = UserListSourceFactory(arg as String, api, 1)
                )
                currentCoroutineContext().ensureActive()
                pager.flow.collect(MappingCollector(collector, 2))
            }
            23 -> {
                val tag = arg as String
                val api = (owner as TagsRepository).api
                // Tag pages are larger, 100 items each, and the factory uses mode 1 for the given
                // tag.
                val pager = Pager(
                    config = PagingConfig(pageSize = 100, enablePlaceholders = false),
                    pagingSourceFactory = TagSourceFactory(tag, api, 1)
                )
                currentCoroutineContext().ensureActive()
                pager.flow.collect(MappingCollector(collector, 4))
            }
            24 -> {
                val query = arg as String
                val delegate = owner as SearchDelegate
                // A blank query loads the default source with mode 0, while any other text uses
                // the search source with mode 1, so clearing the text restores the default list.
                val results = if (query.isBlank()) {
                    SearchResultFlow(delegate.defaultSource.load(query), delegate, 0)
                } else {
                    SearchResultFlow(delegate.searchSource.load(query), delegate, 1)
                }
                collector.emitAll(results)
            }
            // error handler: logs the failure and emits the cached recommendations
            25 -> {
                (arg as Throwable).printStackTrace()
                val dao = ((owner as RecommendationsFlipsSource).database as AppDatabase).flipsDao()
                val query = RoomSQLiteQuery.acquire(
                    "\n        SELECT tKeys.localUuid, tFlips.* \n        FROM recommendations_flips_remote_key AS tKeys, flips AS tFlips\n        WHERE tKeys.flipsUuid = tFlips.uuid and stream = ''\n        ORDER BY tKeys.`offset` ASC \n        LIMIT ?\n    ",
                    1
                )
                // Limits the fallback to at most five cached flips, taken in ascending offset
                // order.
                query.bindLong(1, 5L)
                // Runs the query once inside a transaction instead of observing it, so the handler
                // emits a single snapshot and stops.
                val entities = CoroutinesRoom.execute(
                    dao.database, true, CancellationSignal(), FlipsQueryCallable(dao, query, 5)
                )
                // Each cached entity is converted with toFlips, and the whole list is emitted as
                // one value.
                val flips = entities.map { it.toFlips() }
                collector.emit(flips)
            }
            else -> {
                // Every kind outside 0 to 25 lands here. The search text is combined with the
                // story and media UUIDs from the model's arguments to page statistics in pages of
                // 20.
                val searchQuery = arg as String
                val model = owner as BeldeRelStatisticViewModel
                val repository = model.storiesRepository
                val args = model.args
                val storyUuid = args.storyUuid
                val mediaUuid = args.mediaUuid
                val pager = Pager(
                    config = PagingConfig(pageSize = 20, enablePlaceholders = false),
                    pagingSourceFactory = BeldeRelSourceFactory(repository.api, searchQuery, storyUuid, mediaUuid, 4)
                )
                collector.emitAll(pager.flow)
            }
        }
        return Unit
    }
}
