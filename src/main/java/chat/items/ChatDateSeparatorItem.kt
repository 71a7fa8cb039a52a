package chat.items

import app.adapters.DiffComparable
import app.adapters.DiffItem

/**
 * The chat's row between the messages of two days (TransformingCollector kind 1 puts it there):
 * [date] is the timestamp, in milliseconds, of the message above which it stands. Written from
 * its callers, which construct it with that timestamp and read [date].
 */
class ChatDateSeparatorItem(val date: Long) : DiffItem {

    override fun isSame(item: DiffComparable): Boolean = item is ChatDateSeparatorItem && item.date == date

    override fun isSameContent(item: DiffComparable): Boolean = isSame(item)
}
