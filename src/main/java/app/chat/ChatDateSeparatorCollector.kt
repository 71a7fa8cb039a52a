package app.chat

import app.direct.message.DirectMessageBase as BaseMessageItem
import app.direct.message.DirectMessageBase as DirectMessage
import chat.items.ChatDateSeparatorItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * The chat rows' date separators: TransformingCollector's kind 1 (its ChatController constructor),
 * moved out unchanged; that merged class stays pending. The rows come newest first, as
 * [ChatController.groupByDate] makes them, and each row is a message (DirectMessageBase).
 */
class ChatDateSeparatorCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @Suppress("UNUSED_PARAMETER") controller: ChatController,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
                val items = value as List<*>
                val newItems = mutableListOf<Any?>()
                // A single item has no neighbour to compare with, so it is passed through alone.
                // An empty list emits an empty list.
                if (items.size == 1) {
                    newItems.add(items[0])
                }

                for (i in 1 until items.size) {
                    val curItem = items[i] as BaseMessageItem
                    val prevItem = items[i - 1] as BaseMessageItem
                    // The first item is added once, before any separator, so it is not lost.
                    if (i == 1) {
                        newItems.add(prevItem)
                    }


                    val curDate = (curItem as DirectMessage).timestamp
                    val prevDate = (prevItem as DirectMessage).timestamp

                    // The separator goes after the earlier item and before the current one,
                    // carrying the earlier item's timestamp.
                    if (ChatController.isDifferentDay(curDate, prevDate)) {
                        newItems.add(ChatDateSeparatorItem(prevDate))
                    }
                    newItems.add(curItem)
                }
                downstream.emit(newItems)
    }
}
