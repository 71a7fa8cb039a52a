package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torribex.live.R

/**
 * The kinds of count that a StatisticItemView shows, in the order of its statisticType attribute
 * (0 to 7): the icon and the header of each.
 */
enum class StatisticItemType(@DrawableRes val imageSource: Int, @StringRes val header: Int) {
    LIKED(R.drawable.ic_heart_like, R.string.statistic_item_liked),
    COMMENTED(R.drawable.ic_comments_empty, R.string.statistic_item_commented),
    SHARED(R.drawable.ic_send, R.string.statistic_item_shared),
    WATCHED(R.drawable.ic_play, R.string.statistic_item_watched),
    SUBSCRIBERS(R.drawable.ic_actions_active, R.string.statistic_item_subscribers),
    NOT_SUBSCRIBERS(R.drawable.ic_actions, R.string.statistic_item_not_subscribers),
    RESPONCES(R.drawable.ic_just_message, R.string.statistic_item_responses),
    SUNSCRIBED(R.drawable.ic_check_circle_24, R.string.statistic_item_subscribed),
}
