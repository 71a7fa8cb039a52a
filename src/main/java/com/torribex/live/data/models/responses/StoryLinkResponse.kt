/*
 * Carries a single story link string returned by a response.
 */
package com.torribex.live.data.models.responses

data class StoryLinkResponse(
  val link: String)
