/*
 * A ScaledEvent that carries a list of content descriptions and is constructed together with a
 * ContentScale.
 */
package lanbenia

import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentScale

class ScaledContentState(
    val content: List<ContentDescription>,
    scale: ContentScale
) : ScaledEvent
