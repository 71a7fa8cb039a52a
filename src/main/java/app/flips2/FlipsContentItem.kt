/*
 * Flips list item that carries one content description.
 */
package app.flips2

import com.torribex.live.presentation.viewmodels.common.ContentDescription

class FlipsContentItem(
        val content: ContentDescription
) : FlipsItem
