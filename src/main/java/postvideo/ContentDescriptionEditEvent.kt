/*
 * Wraps a ContentDescription as an EditEvent; EmitVideoFlowJob sends one.
 */
package postvideo

import com.torribex.live.presentation.viewmodels.common.ContentDescription

class ContentDescriptionEditEvent(
    val content: ContentDescription,
) : EditEvent
