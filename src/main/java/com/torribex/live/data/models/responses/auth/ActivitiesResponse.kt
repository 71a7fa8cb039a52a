/*
 * Response body carrying a map from string keys to Long values.
 */
package com.torribex.live.data.models.responses.auth

data class ActivitiesResponse(val activities: Map<String, Long>)
