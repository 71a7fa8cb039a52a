/*
 * Paging remote key for a flip within a recommendations stream; it reports the flip UUID, not the
 * local UUID, as its id.
 */
package com.torribex.live.data.database.entities.flips

import paging.RemoteKey

data class RecommendationsFlipsRemoteKeysEntity(
  val localUuid: String,
  val flipsUuid: String,
  val offset: Int?,
  val stream: String,
) : RemoteKey {
  override val id: String
    get() = flipsUuid

  override val nextKeyOffset: Int?
    get() = offset

  companion object {
    const val TABLE_NAME = "recommendations_flips_remote_key"
  }
}
