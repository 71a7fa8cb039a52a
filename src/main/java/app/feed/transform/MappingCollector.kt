/*
 * Routes every value of a flow through one fixed branch chosen by an integer mode and passes the
 * result, or nothing, to another collector. Each branch casts the value to the type it expects,
 * then either reshapes it (wrapping, mapping list items, prepending a header, transforming paging
 * data) or drops it when a condition fails. The mode is set once at construction, so one instance
 * applies the same branch to every value it receives. Several modes repeat another's logic
 * exactly, such as 8 and 20, 9 and 21, and 10 and 15.
 */
package app.feed.transform

import account.AccountUiModel
import account.AlwaysSameComparator
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map
import app.feed.header.StringResItem
import app.feed.paging.ItemFilterStep
import app.feed.paging.ItemMapFinalStep
import app.feed.paging.ItemMapStep
import app.feed.paging.PagingItemMapper
import app.profile.other.ProfileHeaderItem
import app.profile.other.ProfilePublicationItem
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.Flips
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.Publication
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.domain.models.Story
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.domain.models.UserStoriesVisibilityInfo
import com.torribex.live.domain.models.accounts.Account
import com.torribex.live.presentation.viewmodels.common.DataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that transforms or filters each value according to [mode]
 * and forwards the result to [downstream].
 */
class MappingCollector(
    val downstream: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(mode) {
            0 -> {
                value as PagingData<Any>
                // Transforming PagingData is lazy: a new PagingData wrapping the mapper is emitted
                // and items are converted only as pages load.
                val emitFlow = value.map(BodyBinding.itemMapper)
                downstream.emit(emitFlow)
            }

            1 -> {
                value as List<Account>
                val first = value.map { AccountUiModel(it) }
                // sortedWith is stable, so items the comparator ranks equal keep their incoming
                // order.
                val sorted = first.sortedWith(AlwaysSameComparator.INSTANCE)
                downstream.emit(sorted)
            }

            2 -> {
                // Anything that is not a Success, including null, is dropped without a cast or an
                // error.
                if (value is BaseResult.Success) {
                    downstream.emit(value)
                }
            }

            3 -> {
                value as Number
                // The number is truncated before the test, so 0.7 passes because it becomes 0,
                // while 1 or -3 are dropped.
                if (value.toInt() == 0) {
                    downstream.emit(value)
                }
            }

            4 -> {
                value as Publication
                val single = listOf(value)
                downstream.emit(single)
            }

            5 -> {
                value as String
                // Only the empty string is dropped; a blank value such as " " still passes.
                if (value.isNotEmpty()) {
                    downstream.emit(value)
                }
            }

            6 -> {
                if (value is BaseResult.Success) {
                    downstream.emit(value)
                }
            }

            7 -> {
                value as List<*>
                val wrapper = DataWrapper(value)
                downstream.emit(wrapper)
            }

            8 -> {
                value as List<Publication>
                val result = value.map { pub ->
                    val type = when (pub) {
                        is Post -> PublicationType.POST
                        is Flips -> PublicationType.FLIPS
                    }
                    // Each Post is tagged POST and each Flips FLIPS; the item copies the uuid,
                    // media and pinned flag.
                    ProfilePublicationItem(pub.uuid, pub.media, pub.pinned, type)
                }
                downstream.emit(result)
            }

            9 -> {
                value as List<*>
                val header = listOf(ProfileHeaderItem)
                // The header always comes first: a list [a, b] becomes [ProfileHeaderItem, a, b],
                // and an empty list becomes just the header.
                val combined = (header as Collection<Any?>) + value
                downstream.emit(combined)
            }

            10 -> {
                value as List<Story>
                val mapped = value.map { EvvoDor.from(it) }
                downstream.emit(mapped)
            }

            11 -> {
                value as List<*>
                // The list is forwarded unchanged inside a Received state, even when it is empty.
                downstream.emit(DataState.Received(value))
            }

            12 -> {
                value as Story?
                val mapped = value?.let { EvvoDor.from(it) }
                // A null story is not skipped; null itself is emitted downstream.
                downstream.emit(mapped)
            }

            13 -> {
                value as Pair<*, *>
                // Only the pair's second element is checked, and it must be a String or null or
                // the cast throws; the whole pair is emitted.
                val userUuid = value.second as String?
                if (userUuid != null && !userUuid.isBlank()) {
                    downstream.emit(value)
                }
            }

            14 -> {
                value as Pair<*, *>
                val userUuid = value.second as String?
                if (userUuid != null && !userUuid.isBlank()) {
                    downstream.emit(value)
                }
            }

            15 -> {
                value as List<Story>
                val mapped = value.map { EvvoDor.from(it) }
                downstream.emit(mapped)
            }

            16 -> {
                value as List<*>
                downstream.emit(DataState.Received(value))
            }

            17 -> {
                value as Story?
                val mapped = value?.let { EvvoDor.from(it) }
                downstream.emit(mapped)
            }

            18 -> {
                value as OtherProfileInfo
                downstream.emit(DataState.Received(value))
            }

            19 -> {
                value as String
                if (value.isNotEmpty()) {
                    downstream.emit(value)
                }
            }

            20 -> {
                value as List<Publication>
                val result = value.map { pub ->
                    val type = when (pub) {
                        is Post -> PublicationType.POST
                        is Flips -> PublicationType.FLIPS
                    }
                    ProfilePublicationItem(pub.uuid, pub.media, pub.pinned, type)
                }
                downstream.emit(result)
            }

            21 -> {
                value as List<*>
                val header = listOf(ProfileHeaderItem)
                val combined = (header as Collection<Any?>) + value
                downstream.emit(combined)
            }

            22 -> {
                value as List<UserStoriesVisibilityInfo>
                // The uuids keep the order of the input list, and duplicates are kept.
                val uuids = value.map { it.uuid }
                downstream.emit(uuids)
            }

            23 -> {
                value as String
                if (value.isNotEmpty()) {
                    downstream.emit(value)
                }
            }

            24 -> {
                if (value is BaseResult.Success) {
                    downstream.emit(value)
                }
            }

            25 -> {
                value as OtherProfileInfo
                // Emits only the nested profile uuid, discarding the rest of the profile
                // information.
                downstream.emit(value.profileInfo.uuid)
            }

            26 -> {
                value as List<*>
                // Empty lists are dropped; any non-empty list passes unchanged.
                if (!value.isEmpty()) {
                    downstream.emit(value)
                }
            }

            27 -> {
                value as PagingData<Any>
                val filterTyped = ItemFilterStep(2, null)
                val mapped = ItemMapStep(2, null)

                // The filter runs first, so the two map steps only see items it kept; all three
                // steps are applied lazily to the paging stream.
                val emitFlow = value
                    .filter(filterTyped)
                    .map(mapped)
                    .map(ItemMapFinalStep(2, null))
                downstream.emit(emitFlow)
            }

            28 -> {
                value as PagingData<Any>
                val emitFlow = value.map(PagingItemMapper(2, null))
                downstream.emit(emitFlow)
            }

            else -> {
                // Reached for every mode outside 0 through 28, including negative ones.
                value as PagingData<Any>
                val noOps = StringResItem(2132017791)
                // With FULLY_COMPLETE the header appears only after paging, including any remote
                // source, reports that the start of the list has been reached.
                val emitFlow = value.insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE, noOps)
                downstream.emit(emitFlow)
            }
        }
    }
}
