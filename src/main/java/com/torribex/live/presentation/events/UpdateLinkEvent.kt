/*
 * Carries a link context together with the new link text and description.
 */
package com.torribex.live.presentation.events

import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext

data class UpdateLinkEvent(val linkContext: LinkContext, val link: String, val description: String)
