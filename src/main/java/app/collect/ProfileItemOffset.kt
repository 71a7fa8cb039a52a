/*
 * Wraps a profile item with X and Y offset values.
 */
package app.collect

import com.torribex.live.domain.models.ProfileItem

class VideoHorizontal(
    override val profileItem: ProfileItem,
    val offsetX: Float,
    val offsetY: Float,
) : ProfileItemOffset()
