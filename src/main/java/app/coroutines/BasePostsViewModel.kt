/*
 * Base view model for post feeds. Subclasses supply repositoryFlow, and startLoading converts each
 * list it emits through toCardItem and publishes the result in sharedFlow, which screens read as
 * stateFlow. Navigation requests go out as ScreenDirections on eventChannel. sendPostViews runs
 * LoadPostsCoroutine on a private scope, its runs serialized by lock, and that scope is cancelled
 * in onCleared.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import app.chat.PrintingExceptionHandler
import app.publication2.AudioFeedItem
import app.publication2.PhotoFeedItem
import app.publication2.PublicationItem
import app.publication2.TextFeedItem
import app.publication2.VideoFeedItem
import app.batch.BatchRunner
import app.stories2.BaseViewModel
import volume.VolumeHelper
import com.torribex.live.domain.models.Flips
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.Publication
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

abstract class BasePostsViewModel(
    val repository: BatchRunner,
    val postVolumeViewModelHelper: VolumeHelper
) : BaseViewModel(), VolumeHelper by postVolumeViewModelHelper {

    abstract val repositoryFlow: Flow<List<Publication>>

    open fun onReset() {}

    /**
     * Null or an empty list makes LoadPostsCoroutine stop before runBatch and onListLoaded, so
     * this default sends nothing.
     */
    open suspend fun loadPosts(pageIndex: Int): List<String>? {
        return emptyList()
    }

    /**
     * Each call starts another collection in viewModelScope, and each emitted list replaces the
     * value of sharedFlow.
     */
    fun startLoading() {
        repositoryFlow
            .map { publications -> publications.map { toCardItem(it) } }
            .onEach { PostListEmitter(this)(it) }
            .launchIn(viewModelScope)
    }

    val sharedFlow = MutableStateFlow<List<PublicationItem>>(emptyList())

    /**
     * Image count is checked before videos, so two images plus a video give VideoFeedItem, while
     * one image and no video give PhotoFeedItem.
     */
    open fun toCardItem(publication: Publication): PublicationItem {
        return when (publication) {
            is Post -> when {
                publication.imageMedia.size > 1 ->
                    VideoFeedItem(publication)

                publication.videoMedia.isNotEmpty() ->
                    TextFeedItem(publication)

                else ->
                    PhotoFeedItem(publication)
            }

            is Flips -> AudioFeedItem(publication)
        }
    }

    val stateFlow: StateFlow<List<PublicationItem>> = sharedFlow.asStateFlow()

    /**
     * With no replay or buffer, emit waits for collectors, and an event sent while none is
     * collecting is dropped.
     */
    val eventChannel = MutableSharedFlow<ScreenDirections>()

    val eventFlow: SharedFlow<ScreenDirections> = eventChannel.asSharedFlow()

    val lock = Mutex()

    /**
     * The SupervisorJob keeps one failing launch from cancelling the others here.
     */
    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + PrintingExceptionHandler(CoroutineExceptionHandler.Key, 3)
    )

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    open fun onListLoaded() {}

    /** The state of the subclass's pager (loading, loaded, empty, error). */
    abstract val items: StateFlow<app.paging4.PageResultState>

    /** Reloads the subclass's list (the posts screens call it when the list nears its end). */
    abstract fun refresh()

    /** A row at [position] was seen: the unseen posts from there on are sent as viewed. */
    fun sendPostViews(position: Int) {
        scope.launch { LoadPostsCoroutine(this@BasePostsViewModel, position).run() }
    }


    open fun openProfile(userUuid: String) {
        emitScoped(eventChannel, OpenProfileEvent(userUuid, ProfileIdType.UUID))
    }

    /**
     * A null videoUrl gives null video data, and a null duration becomes 0, so (url, null) gives
     * VideoDataArg(url, 0).
     */
    fun openVideo(postUUID: String, videoUrl: String?, duration: Long?) {
        emitScoped(
            eventChannel,
            OpenVideoEvent(
                postUUID,
                videoUrl?.let { VideoDataArg(it, duration ?: 0L) })
        )
    }
}
