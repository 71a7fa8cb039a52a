/*
 * Groups a list of per-story uuid and hide entries into one value.
 */
package com.torribex.live.data.models.requests

data class HideStoriesRequest(val uuids: List<HideStoriestRequestData>)
