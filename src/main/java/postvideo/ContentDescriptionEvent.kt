/*
 * Wraps a ContentDescription so it can travel as a DescriptionEvent.
 */
package postvideo

import com.torribex.live.presentation.viewmodels.common.ContentDescription

class ContentDescriptionEvent(
    val content: ContentDescription,
) : DescriptionEvent
