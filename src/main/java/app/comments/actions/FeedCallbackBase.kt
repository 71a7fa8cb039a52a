/*
 * Routes taps from feed and comments screens, and a set of media-player commands, through one base
 * class whose behaviour is set by kind and by the object held in target. Each constructor fixes
 * kind and fills target: a service hub for kind 7, a pool of poolables for kind 2, a reused
 * timeline window for kind 10, or any object the caller supplies. Feed callbacks cast target to
 * FeedFragment and emit events on its view model. Comment callbacks split kind 0 from the rest,
 * service getters cast target to ServiceHub, and player methods cast this to PlayerImpl. A cast
 * that does not match what was stored throws ClassCastException.
 */
package app.comments.actions

import playback.PlayerImpl
import playback.PlayerInternal
import playback.SourceListTimeline

import loaders.Loader
import loaders.KindLoader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.LoaderSource

import concurrency.Launcher

import checks.Checks

import discussion.AuthorizedCommentsViewModel
import discussion.CommentLikeTask

import android.content.Context
import android.util.Pair

import com.torribex.live.domain.models.PublicationType
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsFragment
import com.torribex.live.presentation.viewmodels.common.HumanTags
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

import immutables.FrozenList

import services.EventLog
import services.Preferences
import services.ServiceHub
import services.ServiceProvider
import services.Utilities
import services.Worker

import feed.FlipsEvent
import feed.HumanTagsEvent
import app.feed3.OpenProfileEvent
import feed.OwnProfileEvent
import feed.PostItemEvent
import feed.PostToggleOffTask
import feed.PostToggleOnTask
import feed.PostUuidEvent
import feed.SharePostEvent
import feed.TagEvent
import feed.UserUuidEvent

import java.util.ArrayDeque
import java.util.ArrayList

import media.MediaEntry
import media.MediaTimeline
import media.PlaybackControl
import media.TimelineWindow

import platform.HandlerWrapper
import platform.TimeUtil

import posts.PostItem

import app.ui.binding.FeedBinding

import listeners.CommentItemListener

import callbacks.FeedItemListener

import util.Util

import pooling.Poolable

import records.Record

import support.Clock

import links.LinkClickTask

import scopes.Scope

import navigation.Links

import app.user.UserSession
import selection.SelectableItem

import monitoring.Monitor

import app.comment.CommentItem

abstract class FeedCallbackBase : CommentItemListener, LoaderFactory, FeedItemListener, ServiceProvider, PlaybackControl {
    /**
     * Fixed by the constructor; onCommentLike, onLoginClick, onCommentAction and onUserClick treat
     * 0 as the signed-out comments screen and any other value as the signed-in one.
     */
    val kind: Int
    /**
     * Holds a different object per use: the fragment or service hub for callbacks, the poolable
     * pool for recycle, or the TimelineWindow that player queries fill in; each reader casts it to
     * the type it expects.
     */
    var target: Any? = null

    /**
     * Sets kind to 7 and passes the hub through Checks.checkNotNull before storing it, so the
     * service getters cast target to ServiceHub.
     */
    constructor(fragment: ServiceHub) {
        this.kind = 7
        Checks.checkNotNull(fragment)
        this.target = fragment
    }

    /**
     * Stores whatever the caller gives; the Unauthorized* subclasses pass kind 0 with their
     * comments fragment here.
     */
    constructor(w: Int, len: Any?) {
        this.kind = w
        this.target = len
    }

    /**
     * Builds target itself for kinds 2 and 10 only; for any other kind target stays null, and any
     * method that casts it to a non-null type then fails.
     */
    constructor(w: Int) {
        this.kind = w
        when (w) {
            2 -> {
                // touches Util so its static state is initialised before the pool is created
                val chars = Util.CHARS
                // Initial capacity 20, the same bound at which recycle stops adding.
                target = ArrayDeque<Poolable>(20)
            }
            // One window object that contentDuration and the isCurrentItem* queries fill in on
            // each call, so they allocate none of their own.
            10 -> target = TimelineWindow()
        }
    }

    override fun onShareClick(postItem: PostItem) {
        val fragment = target as FeedFragment
        val vm = fragment.feedViewModel()
        val urlPath = postItem.media()?.urlPath
        val sizeBytes = postItem.media()?.size ?: 0L
        // A post without media gives a null path, and the event then carries no VideoDataArg; a
        // missing size becomes 0.
        vm.emitScoped(vm.events, SharePostEvent(postItem.uuid, urlPath?.let { path -> VideoDataArg(path, sizeBytes) }))
    }

    override fun onAuthorAction(userUuid: String) {
        val fragment = target as FeedFragment
        val vm = fragment.feedViewModel()
        vm.emitScoped(vm.events, UserUuidEvent(userUuid))
    }

    override fun onHumanTagsClick(humanTags: List<*>?) {
        val fragment = target as FeedFragment
        val vm = fragment.feedViewModel()
        vm.emitScoped(vm.events, HumanTagsEvent(HumanTags(humanTags)))
    }

    /**
     * Signed-out screens (kind 0) only ask the user to log in; otherwise a like task with the
     * comment id and the source flag is launched on the signed-in comments view model.
     */
    override fun onCommentLike(commentUuid: String, source: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as UnauthorizedCommentsFragment
                fragment.onLoginRequired.invoke()
            }

            else -> {
                val vm = (target as AuthorizedBaseCommentsFragment).commentsViewModel() as AuthorizedCommentsViewModel
                vm.launchSafeWithoutLoading(CommentLikeTask(vm, commentUuid, source, null))
            }
        }
    }

    /**
     * Ignores the registry and wraps target, which must be a LoaderSource, in a KindLoader with
     * kind 2.
     */
    override fun build(f: LoaderRegistry): Loader {
        return KindLoader(2, target as LoaderSource)
    }

    abstract fun bind(record: Record)

    /**
     * Removes the player's source holders and works out where playback should land in the new
     * timeline, then publishes that state; it does nothing when the list is already empty.
     */
    fun clearMediaItems() {
        val player = this as PlayerImpl
        player.verifyThread()
        val list = player.sourceHolders
        val size = list.size
        // min(MAX_VALUE, size) is always size, so toIndex covers the whole list; for example, 3
        // holders give toIndex 3.
        val toIndex = Integer.MAX_VALUE.coerceAtMost(size)
        if (size > 0 && toIndex != 0) {
            // Window index and content position are read from the snapshot before removal, so the
            // old location can be mapped into the new timeline.
            val playbackInfo = player.snapshot
            val currentWindowIndex: Int = player.windowIndexOf(playbackInfo)
            val currentPlaybackPositionMs: Long = player.contentPositionOf(playbackInfo)

            val count = list.size
            // The pending-operation counter is raised before the holders are removed and the
            // internal player is messaged.
            player.pendingOperations++
            player.removeHolders(toIndex)
            // The new timeline is built from what is left in the list, using the current shuffle
            // order.
            val timeline2 = SourceListTimeline(list, player.shuffle)
            val timeline1 = playbackInfo.timeline
            var pair: Pair<*, *>

            // The old period is mapped across only when both timelines have content. If its period
            // id is missing from the new timeline, the next window is searched with the current
            // repeat and shuffle settings; if none is found, it falls back to index -1 with the
            // sentinel position.
            if (!timeline1.isEmpty() && !timeline2.isEmpty()) {
                val periodPositionUs: Long = TimeUtil.msToUs(currentPlaybackPositionMs)
                pair = timeline1.periodPosition(player.target as TimelineWindow, player.period, currentWindowIndex, periodPositionUs)
                val periodId = pair.first
                if (timeline2.indexOfPeriod(periodId) == -1) {
                    val repeatMode: Int = player.repeatMode
                    val shuffleEnabled: Boolean = player.shuffleEnabled
                    val newWindowIndex: Int =
                        PlayerInternal.findNextWindowIndex(
                            player.target as TimelineWindow,
                            player.period,
                            repeatMode,
                            shuffleEnabled,
                            periodId,
                            timeline1,
                            timeline2
                        )

                    if (newWindowIndex != -1) {
                        val window = player.target as TimelineWindow
                        timeline2.window(newWindowIndex, window, 0L)
                        pair = player.positionFor(timeline2, newWindowIndex, TimeUtil.usToMs(window.defaultPositionUs))
                    } else {
                        pair = player.positionFor(timeline2, -1, -9223372036854775807L)
                    }
                }
            } else {
                // Going from content to empty resets the position to index -1 and the sentinel;
                // when the old timeline was already empty, the captured index and position are
                // kept.
                val isTransitioningToEmpty = !timeline1.isEmpty() && timeline2.isEmpty()
                pair = player.positionFor(
                    timeline2,
                    if (isTransitioningToEmpty) -1 else currentWindowIndex,
                    if (isTransitioningToEmpty) -9223372036854775807L else currentPlaybackPositionMs
                )
            }
            var updatedPlaybackInfo = player.withTimeline(playbackInfo, timeline2, pair)
            val playbackState = updatedPlaybackInfo.state
            // The state is forced to 4 only when it is neither 1 nor 4, every holder was removed
            // (toIndex equals the original count) and the old window index is not below the new
            // window count; e.g. 3 holders removed at index 1 with 0 windows left gives state 4.
            if (playbackState != 1 && playbackState != 4 && toIndex > 0 && toIndex == count && currentWindowIndex >= updatedPlaybackInfo.timeline.windowCount()) {
                updatedPlaybackInfo = updatedPlaybackInfo.withState(4)
            }

            val y = player.shuffle
            val handler = player.internalPlayer.handler
            // Sends message 20 to the internal player's handler with int arguments 0 and toIndex
            // and the shuffle order as its object.
            val message = HandlerWrapper.newMessage()
            message.message = handler.androidHandler.obtainMessage(20, 0, toIndex, y)
            message.send()
            val positionDiscontinuityReason = 4
            val timelineChangeReason = 0
            val windowChange = -1
            val shouldClearQueuedSleepOrThrow = false
            // A timeline change is flagged when the new period uid differs from the snapshot's;
            // the other publish arguments are fixed for this path.
            val isTimelineChanged = updatedPlaybackInfo.periodId.uid != player.snapshot.periodId.uid
            val stateWithNewMetadata = player.positionUsOf(updatedPlaybackInfo)
            player.publish(
                updatedPlaybackInfo,
                timelineChangeReason,
                isTimelineChanged,
                positionDiscontinuityReason,
                stateWithNewMetadata,
                windowChange,
                shouldClearQueuedSleepOrThrow
            )
        }
    }

    abstract fun describe(): String

    /**
     * Returns the sentinel for an empty timeline; otherwise it returns the current window's
     * duration, converted from microseconds to milliseconds, after reading that window into
     * target.
     */
    fun contentDuration(): Long {
        val player: PlayerImpl = this as PlayerImpl
        val currentTimeline: MediaTimeline = player.currentTimeline()
        if (currentTimeline.isEmpty()) return -9223372036854775807L
        val currentWindowIndex: Int = player.currentWindowIndex()
        val window: TimelineWindow = target as TimelineWindow
        val currentWindow: TimelineWindow = currentTimeline.window(currentWindowIndex, window, 0L)

        return TimeUtil.usToMs(currentWindow.durationUs)
    }

    abstract fun firstValue(): Int

    abstract fun secondValue(): Int

    fun ignoreSeek() {
        val bundleProvider = this as PlayerImpl
        bundleProvider.verifyThread()
    }

    /**
     * Checks the calling thread, then answers from the bit at index in the player's command flags.
     */
    fun isCommandAvailable(index: Int): Boolean {
        val bundleProvider = this as PlayerImpl
        bundleProvider.verifyThread()
        return bundleProvider.commands.flags.bits.get(index)
    }

    /**
     * The three isCurrentItem* queries share one pattern: false for an empty timeline, otherwise
     * one flag of the current window after it is loaded into target.
     */
    fun isCurrentItemDynamic(): Boolean {
        val player: PlayerImpl = this as PlayerImpl
        val currentTimeline: MediaTimeline = player.currentTimeline()
        val isCurrentWindowDynamic: Boolean
        if (currentTimeline.isEmpty()) {
            isCurrentWindowDynamic = false
        } else {
            val currentWindowIndex: Int = player.currentWindowIndex()
            val window: TimelineWindow = target as TimelineWindow
            isCurrentWindowDynamic =
                currentTimeline.window(currentWindowIndex, window, 0L).dynamic
        }
        return isCurrentWindowDynamic
    }

    fun isCurrentItemLive(): Boolean {
        val player: PlayerImpl = this as PlayerImpl
        val currentTimeline: MediaTimeline = player.currentTimeline()
        val isCurrentWindowLive: Boolean
        if (currentTimeline.isEmpty()) {
            isCurrentWindowLive = false
        } else {
            val currentWindowIndex: Int = player.currentWindowIndex()
            val window: TimelineWindow = target as TimelineWindow
            isCurrentWindowLive =
                currentTimeline.window(currentWindowIndex, window, 0L).isLive()
        }
        return isCurrentWindowLive
    }

    fun isCurrentItemSeekable(): Boolean {
        val player: PlayerImpl = this as PlayerImpl
        val currentTimeline: MediaTimeline = player.currentTimeline()
        val isCurrentWindowSeekable: Boolean
        if (currentTimeline.isEmpty()) {
            isCurrentWindowSeekable = false
        } else {
            val currentWindowIndex: Int = player.currentWindowIndex()
            val window: TimelineWindow = target as TimelineWindow
            isCurrentWindowSeekable =
                currentTimeline.window(currentWindowIndex, window, 0L).seekable
        }
        return isCurrentWindowSeekable
    }

    /**
     * True only when the playback state is 3, play-when-ready is set and the snapshot's
     * suppression reason is 0.
     */
    fun isPlaying(): Boolean {
        val player: PlayerImpl = this as PlayerImpl
        if (player.playbackState() == 3 && player.playWhenReady()) {
            player.verifyThread()
            if (player.snapshot.suppressionReason == 0) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Returns an object to the pool in target; once 20 are pooled, further ones are not kept.
     */
    fun recycle(listener: Poolable) {
        val cerber = target as ArrayDeque<Poolable>
        if (cerber.size < 20) {
            cerber.offer(listener)
        }
    }

    fun pause() {
        (this as PlayerImpl).setPlayWhenReady(false)
    }

    fun play() {
        (this as PlayerImpl).setPlayWhenReady(true)
    }

    abstract fun seekTo(windowIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean)

    /**
     * The first argument is not used; the seek always stays in the current window.
     */
    fun seekInCurrentItem(windowIndexExclusion: Int, positionMs: Long) {
        val player: PlayerImpl = this as PlayerImpl
        seekTo(player.currentWindowIndex(), positionMs, false)
    }

    /**
     * An empty timeline or a playing ad makes the call a no-op through ignoreSeek.
     */
    fun seekToNext() {
        val player: PlayerImpl = this as PlayerImpl
        val shouldSeekTo: Boolean =
            player.currentTimeline().isEmpty() || player.isPlayingAd()

        if (shouldSeekTo) {
            ignoreSeek()
        } else {
            val timeline: MediaTimeline = player.currentTimeline()
            // The next index is computed here to test that it exists and again below to seek; a
            // repeat mode of 1 is passed to the lookup as 0, and other modes pass through
            // unchanged.
            val nextWindowIndex: Int =
                if (timeline.isEmpty()) -1
                else {
                    val currentWindowIndex: Int = player.currentWindowIndex()
                    player.verifyThread()
                    val repeatMode: Int = player.repeatMode
                    val mode: Int = if (repeatMode == 1) 0 else repeatMode
                    player.verifyThread()
                    timeline.nextWindowIndex(currentWindowIndex, mode, player.shuffleEnabled)
                }
            if (nextWindowIndex != -1) {
                val timeline2: MediaTimeline = player.currentTimeline()
                val nextWindow: Int =
                    if (timeline2.isEmpty()) -1
                    else {
                        val currentWindowIndex: Int = player.currentWindowIndex()
                        player.verifyThread()
                        val repeatMode: Int = player.repeatMode
                        val mode: Int = if (repeatMode == 1) 0 else repeatMode
                        player.verifyThread()
                        timeline2.nextWindowIndex(currentWindowIndex, mode, player.shuffleEnabled)
                    }
                if (nextWindow == -1) {
                    ignoreSeek()
                } else if (nextWindow == player.currentWindowIndex()) {
                    seekTo(player.currentWindowIndex(), -9223372036854775807L, true)
                } else {
                    seekTo(nextWindow, -9223372036854775807L, false)
                }
            } else if (isCurrentItemLive() && isCurrentItemDynamic()) {
                seekTo(player.currentWindowIndex(), -9223372036854775807L, false)
            } else {
                ignoreSeek()
            }
        }
    }

    /**
     * Adds positionMs to the current position, caps it at the duration unless the duration is the
     * sentinel, and floors it at 0. With position 5000 and duration 12000, +10000 gives 12000 and
     * -8000 gives 0. offsetMs is only passed on to seekInCurrentItem, which does not use it.
     */
    fun seekBy(offsetMs: Int, positionMs: Long) {
        val player: PlayerImpl = this as PlayerImpl
        var seekMs: Long = player.currentPosition() + positionMs
        val duration: Long = player.duration()
        if (duration != -9223372036854775807L) {
            seekMs = kotlin.math.min(seekMs, duration)
        }
        seekInCurrentItem(offsetMs, kotlin.math.max(seekMs, 0L))
    }

    /**
     * Uses the same no-op guard as seekToNext and the same mode-1-as-0 lookup.
     */
    fun seekToPrevious() {
        val player: PlayerImpl = this as PlayerImpl

        val shouldSeekTo: Boolean =
            player.currentTimeline().isEmpty() || player.isPlayingAd()

        if (shouldSeekTo) {
            ignoreSeek()
        } else {
            val timeline: MediaTimeline = player.currentTimeline()
            val previousWindowIndex: Int =
                if (timeline.isEmpty()) -1
                else {
                    val currentWindowIndex: Int = player.currentWindowIndex()
                    player.verifyThread()
                    val repeatMode: Int = player.repeatMode
                    val mode: Int = if (repeatMode == 1) 0 else repeatMode
                    player.verifyThread()
                    timeline.previousWindowIndex(currentWindowIndex, mode, player.shuffleEnabled)
                }
            val hasPreviousWindow: Boolean = previousWindowIndex != -1
            // A live item that cannot be seeked can only move to the previous window; without one
            // the call is ignored.
            if (isCurrentItemLive() && !isCurrentItemSeekable()) {
                if (hasPreviousWindow) {
                    val timeline2: MediaTimeline = player.currentTimeline()
                    val previousWindow: Int =
                        if (timeline2.isEmpty()) -1
                        else {
                            val currentWindowIndex: Int = player.currentWindowIndex()
                            player.verifyThread()
                            val repeatMode: Int = player.repeatMode
                            val mode: Int = if (repeatMode == 1) 0 else repeatMode
                            player.verifyThread()
                            timeline2.previousWindowIndex(currentWindowIndex, mode, player.shuffleEnabled)
                        }
                    if (previousWindow == -1) {
                        ignoreSeek()
                    } else if (previousWindow == player.currentWindowIndex()) {
                        seekTo(player.currentWindowIndex(), -9223372036854775807L, true)
                    } else {
                        seekTo(previousWindow, -9223372036854775807L, false)
                    }
                } else {
                    ignoreSeek()
                }
            } else {
                if (hasPreviousWindow) {
                    val currentPosition: Long = player.currentPosition()
                    player.verifyThread()
                    // Within maxSeekToPreviousMs, the call moves to the previous window; later
                    // than that, or with no previous window, it falls through and restarts the
                    // current item at 0. With a limit of 3000, position 2000 goes back a window
                    // and 5000 restarts.
                    if (currentPosition <= player.maxSeekToPreviousMs) {
                        val timeline2: MediaTimeline = player.currentTimeline()
                        val previousWindow: Int =
                            if (timeline2.isEmpty()) -1
                            else {
                                val currentWindowIndex: Int = player.currentWindowIndex()
                                player.verifyThread()
                                val repeatMode: Int = player.repeatMode
                                val mode: Int = if (repeatMode == 1) 0 else repeatMode
                                player.verifyThread()
                                timeline2.previousWindowIndex(currentWindowIndex, mode, player.shuffleEnabled)
                            }
                        if (previousWindow == -1) {
                            ignoreSeek()
                            return
                        }
                        if (previousWindow == player.currentWindowIndex()) {
                            seekTo(player.currentWindowIndex(), -9223372036854775807L, true)
                            return
                        }
                        seekTo(previousWindow, -9223372036854775807L, false)
                        return
                    }
                }
                // The 7 is discarded by seekInCurrentItem.
                seekInCurrentItem(7, 0L)
            }
        }
    }

    override fun onTagClick(tag: String) {
        val fragment = target as FeedFragment
        val vm = fragment.feedViewModel()
        vm.emitScoped(vm.events, TagEvent(tag))
    }

    /**
     * Wraps the single entry in a one-item list, builds one media source through the player's
     * factory and hands it to setSources with index -1, the sentinel position and true.
     */
    fun setMediaItem(mediaItem: MediaEntry) {
        val list = FrozenList.of(mediaItem)
        val player = this as PlayerImpl
        player.verifyThread()
        val _mediaItems = ArrayList<Any?>()
        for (element in 0 until list.length) {
            val mediaSource = player.sourceFactory.create(list.get(element) as MediaEntry)
            _mediaItems.add(mediaSource)
        }
        player.verifyThread()
        player.setSources(_mediaItems, -1, -9223372036854775807L, true)
    }

    /**
     * Service getters read target as a ServiceHub; preferences, utilities, worker and event log
     * pass a readiness or running check first, while context, clock and monitor are returned
     * without one.
     */
    fun preferences(): Preferences {
        val h = (target as ServiceHub).preferences
        ServiceHub.requireReady(h)
        return h
    }

    override fun context(): Context {
        return (target as ServiceHub).context
    }

    fun utilities(): Utilities {
        val l1 = (target as ServiceHub).utilities
        ServiceHub.requireReady(l1)
        return l1
    }

    override fun clock(): Clock {
        return (target as ServiceHub).clock
    }

    /**
     * Requires the worker to be running before calling verify on it.
     */
    fun verifyWorker() {
        val j1 = (target as ServiceHub).worker
        ServiceHub.requireRunning(j1)
        j1.verify()
    }

    override fun onPostStateChanged(postUUID: String, requesterUserUuid: Boolean) {
        val fragment = target as FeedFragment
        val vm = fragment.feedViewModel()
        vm.postActions.update(postUUID, requesterUserUuid)
    }

    /**
     * This and onUserClick open the same profile for both kinds, through different view models:
     * the signed-out fragment's lazy one for kind 0, the signed-in comments view model otherwise.
     */
    override fun onLoginClick(login: String) {
        when (kind) {
            0 -> {
                val fragment = target as UnauthorizedCommentsFragment
                val vm = fragment.viewModelLazy.value
                vm.openProfileByLogin(login)
            }

            else -> {
                val vm = (target as AuthorizedBaseCommentsFragment).commentsViewModel() as AuthorizedCommentsViewModel
                vm.openProfileByLogin(login)
            }
        }
    }

    override fun worker(): Worker {
        val j1 = (target as ServiceHub).worker
        ServiceHub.requireRunning(j1)
        return j1
    }

    override fun onPostItemClick(postItem: PostItem) {
        val fragment = target as FeedFragment
        val vm = fragment.feedViewModel()
        val postUuid = postItem.uuid
        vm.emitScoped(vm.events, PostItemEvent(postUuid))
    }

    /**
     * Launches a task that records the link click in the link tracker's scope, then opens the URL
     * at once without waiting for that task.
     */
    override fun onLinkClick(postUuid: String, url: String) {
        val fragment = target as FeedFragment
        val vpnInfoManager = fragment.linkTracker()
        val dataPrepareInfo = LinkClickTask(postUuid, url, null, vpnInfoManager, null)
        Launcher.launch(vpnInfoManager.scope as Scope, null, null, dataPrepareInfo, 3)
        Links.openUrl(fragment, url)
    }

    /**
     * Kind 0 asks for login; signed-in screens push the item, which may be null, onto the view
     * model's commentActions.
     */
    override fun onCommentAction(content: CommentItem?) {
        when (kind) {
            0 -> {
                val fragment = target as UnauthorizedCommentsFragment
                fragment.onLoginRequired.invoke()
            }

            else -> {
                val vm = (target as AuthorizedBaseCommentsFragment).commentsViewModel() as AuthorizedCommentsViewModel
                vm.commentActions.push(content)
            }
        }
    }

    override fun eventLog(): EventLog {
        val i = (target as ServiceHub).eventLog
        ServiceHub.requireRunning(i)
        return i
    }

    /**
     * Compares the uuid with the session's current user: for that user it emits OwnProfileEvent,
     * otherwise an OpenProfileEvent keyed by uuid.
     */
    override fun openProfile(userUuid: String) {
        val fragment = target as FeedFragment
        val vm = fragment.feedViewModel()
        val userPair = (vm.session as UserSession).currentUser().uuid == userUuid
        vm.emitScoped(vm.events, if (userPair) OwnProfileEvent else OpenProfileEvent(userUuid, ProfileIdType.UUID))
    }

    override fun onReload() {
        val fragment = target as FeedFragment
        val vm = fragment.feedViewModel()
        vm.reload()
    }

    override fun itemWidth(): Int {
        val fragment = target as FeedFragment
        // Width of the bound content view; binding is force-unwrapped, so this throws while
        // binding is null.
        return (fragment.binding!! as FeedBinding).content.width
    }

    override fun onProfileLoginClick(login: String?) {
        val fragment = target as FeedFragment
        val vm = fragment.feedViewModel()
        vm.emitScoped(vm.events, OpenProfileEvent(login, ProfileIdType.LOGIN))
    }

    /**
     * The Boolean chooses the task: true launches the toggle-on task, false the toggle-off task.
     */
    override fun onPostToggle(postUuid: String, userUuid: Boolean) {
        val fragment = target as FeedFragment
        if (userUuid) {
            val vm = fragment.feedViewModel()
            vm.launchSafeWithoutLoading(PostToggleOnTask(vm, postUuid, null))
        } else {
            val vm = fragment.feedViewModel()
            vm.launchSafeWithoutLoading(PostToggleOffTask(vm, postUuid, null))
        }
    }

    override fun onUserClick(uuid: String) {
        when (kind) {
            0 -> {
                val fragment = target as UnauthorizedCommentsFragment
                val vm = fragment.viewModelLazy.value
                vm.openProfile(uuid)
            }

            else -> {
                val vm = (target as AuthorizedBaseCommentsFragment).commentsViewModel() as AuthorizedCommentsViewModel
                vm.openProfile(uuid)
            }
        }
    }

    override fun onPostClick(postUuid: String) {
        val fragment = target as FeedFragment
        val vm = fragment.feedViewModel()
        vm.emitScoped(vm.events, PostUuidEvent(postUuid))
    }

    override fun onVolumeChanged(volume: Float) {
        val fragment = target as FeedFragment
        fragment.controller().setVolume(volume)
    }

    override fun onPublicationClick(
        flipsUuid: String,
        publicationType: PublicationType,
        publicationAuthorUuid: String
    ) {
        // Only FLIPS publications emit an event; other types are ignored.
        if (publicationType == PublicationType.FLIPS) {
            val fragment = target as FeedFragment
            val vm: FeedViewModel = fragment.feedViewModel()
            vm.emitScoped(
                vm.events,
                FlipsEvent(flipsUuid, publicationAuthorUuid)
            )
        }
    }

    /**
     * Selecting the current item refreshes it, and selecting another item makes that one current.
     * Deselecting clears the current item no matter which item was deselected.
     */
    override fun onItemSelection(item: SelectableItem, isSelected: Boolean) {
        val fragment = target as FeedFragment
        if (isSelected) {
            if (fragment.controller().isCurrent(item.itemId)) {
                fragment.controller().refreshCurrent()
            } else {
                fragment.controller().setCurrent(item)
            }
        } else {
            fragment.controller().clearCurrent()
        }
    }

    override fun monitor(): Monitor {
        return (target as ServiceHub).monitor
    }
}
