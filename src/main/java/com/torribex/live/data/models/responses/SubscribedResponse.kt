/*
 * Wraps a non-null list of per-user subscription flag records.
 */
package com.torribex.live.data.models.responses

data class SubscribedResponse(
  val subs: List<SubscribedData>)
