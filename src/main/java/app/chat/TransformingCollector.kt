/*
 * Forwards each value it receives to a downstream collector, first mapping or filtering it in one
 * of many ways chosen by a fixed integer kind. The kind is set once at construction, and every
 * call to emit branches on it. Some branches reshape the value: chat message lists, profile
 * publications, dialogs and paging data. Others drop values that fail a check, and forward the
 * rest unchanged. Each branch casts the value to the type it expects, so a value of the wrong type
 * throws ClassCastException instead of being skipped.
 */
package app.chat

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.map
import K1.b0_2
import K1.c0_2
import K1.h1_2
import K1.t1_2
import Mc.A_2
import Mc.d0_2
import app.actions.MapSubscriptionRequest
import app.common.adapter.FeedPost
import app.continuation.StatusType
import app.flow.transform.NetworkState
import app.navigation.actions.SwitchAction
import app.paging4.CompletedState
import app.paging4.FailedState
import app.paging4.OperationState
import app.profile.other.ProfileHeaderItem
import app.profile.other.ProfilePublicationItem
import chat.items.ChatDateSeparatorItem
import chat.markers.AudioMessageMarker
import chat.markers.MessageMarker
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.domain.models.Flips
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.Publication
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.domain.models.direct.Dialog
import com.torribex.live.presentation.adapters.direct.chat.models.base.BaseMessageItem
import com.torribex.live.presentation.adapters.direct.chat.models.base.DirectMessage
import direct.dialog.toDialogItem
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * The kind selects the branch in emit for the collector's whole lifetime, and downstream receives
 * whatever that branch produces.
 */
class TransformingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    /**
     * Always selects kind 1, the date-separator branch; the controller argument is not stored.
     */
    constructor(downstream: FlowCollector<Any?>, controller: ChatController) : this(downstream, 1)

    /**
     * Suspends until downstream has taken the value; when a filtering branch rejects a value, the
     * call returns without emitting anything.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val items = value as List<*>
                val relevantItems = items
                    .filterIsInstance<BaseMessageItem>()
                // Starts at index 1 so each message is compared with the one before it; the first
                // message's flag is never set here, and lists shorter than two change nothing.
                for (i in 1 until relevantItems.size) {
                    val curItem = relevantItems[i]
                    val prevItem = relevantItems[i - 1]
                    // Only a switch between a plain message marker and an audio marker, in either
                    // direction, counts; two audio messages in a row do not.
                    val isNextAudioMessageDelayed =
                        (prevItem is MessageMarker && curItem is AudioMessageMarker) ||
                                (prevItem is AudioMessageMarker && curItem is MessageMarker)
                    // Gap of more than three minutes between neighbouring messages
                    (curItem as DirectMessage).active =
                        isNextAudioMessageDelayed || (prevItem as DirectMessage).timestamp - curItem.timestamp > 180000L
                }

                // Emits the original list; only the flags on the messages inside it have changed.
                downstream.emit(items)
            }

            1 -> {
                val items = value as List<*>
                val newItems = mutableListOf<Any?>()
                // A single-item list gets no pairs from the loop below, so its one item is copied
                // here; an empty list emits an empty list.
                if (items.size == 1) {
                    newItems.add(items[0])
                }

                for (i in 1 until items.size) {
                    val curItem = items[i] as BaseMessageItem
                    val prevItem = items[i - 1] as BaseMessageItem
                    // The first pair also adds the earlier item, so every input item appears
                    // exactly once in the output.
                    if (i == 1) {
                        newItems.add(prevItem)
                    }


                    val curDate = (curItem as DirectMessage).timestamp
                    val prevDate = (prevItem as DirectMessage).timestamp

                    // A separator goes between the two messages and carries the earlier message's
                    // timestamp. With items on days A, A, B the output is m0, m1, separator(m1's
                    // time), m2.
                    if (ChatController.isDifferentDay(curDate, prevDate)) {
                        newItems.add(ChatDateSeparatorItem(prevDate))
                    }
                    newItems.add(curItem)
                }
                downstream.emit(newItems)
            }

            2 -> {
                val info = value as OtherProfileInfo
                downstream.emit(info.profileInfo.uuid)
            }

            3 -> {
                val publications = value as List<Publication>
                // Each Post or Flips becomes a profile grid item keeping its uuid, media and
                // pinned flag; any other Publication subtype throws NoWhenBranchMatchedException.
                val profilePublications = publications.map { publication ->

                    val publicationType =
                        when (publication) {
                            is Post -> PublicationType.POST
                            is Flips -> PublicationType.FLIPS
                            else -> throw NoWhenBranchMatchedException()
                        }


                    ProfilePublicationItem(
                        publication.uuid,
                        publication.media,
                        publication.pinned,
                        publicationType
                    )
                }

                downstream.emit(profilePublications)
            }

            4 -> {
                val items = value as List<*>
                // Puts the header object in front, so the emitted list is one item longer than the
                // input.
                val newList = listOf(ProfileHeaderItem) + items
                downstream.emit(newList)
            }

            5 -> {
                val state = value as NetworkState
                // Drops a state unless all three fields are non-null.
                if (state.networkCapabilities != null && state.isAvailable != null && state.isBlocked != null) {
                    downstream.emit(value)
                }
            }

            6 -> {
                val text = value as String
                if (text.isNotEmpty()) {
                    downstream.emit(value)
                }
            }

            7 -> {
                val text = value as String
                if (text.isNotEmpty()) {
                    downstream.emit(value)
                }
            }

            8 -> {
                if (value is BaseResult.Success<*>) {
                    downstream.emit(value)
                }
            }

            9 -> {
                val state =
                    value as OperationState
                // Passes only terminal results, completed or failed, and drops any other
                // OperationState.
                if (state is CompletedState || state is FailedState) {
                    downstream.emit(value)
                }
            }

            10 -> {
                val dialogs = value as List<Dialog>
                val dialogItems = dialogs.map { dialog -> dialog.toDialogItem() }
                downstream.emit(dialogItems)
            }

            11 -> {
                val text = value as String
                // Only the exact strings "true" and "false" become booleans; anything else,
                // including "True", is emitted as null, not dropped.
                downstream.emit(text.toBooleanStrictOrNull())
            }

            12 -> {
                val multicast = value as c0_2<Any>

                // Builds paging data backed by the shared page-event flow
                val pageEvents = multicast.b.f as d0_2<*>
                val flow = A_2(t1_2(b0_2(multicast, null), pageEvents), PagingCompletionAction(multicast, null))
                val parent = multicast.a
                // The paging data is built from the flow above together with two fields of the
                // multicast's parent and a SwitchAction.
                val pagingData = h1_2(flow, parent.b, parent.c, SwitchAction(8, multicast))
                downstream.emit(pagingData)
            }

            13 -> {
                val pair = value as Pair<*, *>
                val second = pair.second
                // Drops pairs whose second element is null and emits only that element, not the
                // pair.
                if (second != null) {
                    downstream.emit(second)
                }
            }

            14 -> {
                val pagingData = value as PagingData<BaseMessageItem>
                val newValue =
                    pagingData.map {
                        DirectMessage(it, appVersion = "")
                    }

                downstream.emit(newValue)
            }

            15 -> {
                val loadStates = value as CombinedLoadStates
                // Emits only once the source refresh has finished and appending has reached the
                // end of pagination; other load states are dropped.
                if (loadStates.source.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached) {
                    downstream.emit(value)
                }
            }

            16 -> {
                // Throws CancellationException if the collecting coroutine has been cancelled, so
                // a cancelled value is not forwarded.
                currentCoroutineContext().ensureActive()
                downstream.emit(value)
            }

            17 -> {
                if (value != null) {
                    downstream.emit(value)
                }
            }

            18 -> {
                val currentProgress = value as Long
                // toInt keeps the low 32 bits, so 4294967297 becomes 1.
                downstream.emit(value = currentProgress.toInt())
            }

            19 -> {
                // The cast runs first, so a non-StatusType value throws; UNKNOWN is dropped.
                if (value as StatusType != StatusType.UNKNOWN) {
                    downstream.emit(value)
                }
            }

            20 -> {
                val pagingData = value as PagingData<Any>
                val t =
                    pagingData.map { post ->
                        FeedPost(post)
                    }
                downstream.emit(t)
            }

            21 -> {
                val pagingData = value as PagingData<Publication>
                val mapped =
                    pagingData.map { dbPublication ->
                        MapSubscriptionRequest(dbPublication)
                    }

                downstream.emit(mapped)
            }

            22 -> {
                val triple = value as Triple<*, *, *>

                val query = triple.first as String
                val deviceId = triple.second as Long
                val view = triple.third as Long

                // All three parts must pass: a non-empty query and non-negative second and third
                // numbers. For example, ("a", 0, 5) passes and ("", 3, 3) is dropped; the whole
                // triple is emitted.
                if (query.isNotEmpty() && deviceId >= 0 && view >= 0) {
                    downstream.emit(value = value)
                }
            }

            23 -> {
                val count = value as Int
                // Forwards only zero counts; every other count is dropped.
                if (count == 0) {
                    downstream.emit(value)
                }
            }

            24 -> {
                val state =
                    value as OperationState
                if (state is CompletedState || state is FailedState) {
                    downstream.emit(value)
                }
            }

            25 -> {
                val post = value as FeedPost
                // Wraps the single post in a one-element list.
                downstream.emit(listOf(post))
            }

            26 -> {
                val progress = value as Long
                downstream.emit(progress.toFloat())
            }

            27 -> {
                val text = value as String
                if (text.isNotEmpty()) {
                    downstream.emit(value)
                }
            }

            28 -> {
                if (value is BaseResult.Success<*>) {
                    downstream.emit(value)
                }
            }

            else -> if (value is BaseResult.Success<*>) {
                downstream.emit(value)
            }
        }
    }
}
