package app.favorites

import com.torribex.live.R

/**
 * What a favorites grid cell holds, as its corner icon tells it: a single image shows no icon
 * (iconRes 0), the others show theirs, as the profile's grid marks the same kinds.
 */
enum class FavoriteType(val iconRes: Int) {
    Image(0),
    Gallery(R.drawable.icon_stars),
    Video(R.drawable.pr_play_icon),
    Flips(R.drawable.icon_friends),
}
