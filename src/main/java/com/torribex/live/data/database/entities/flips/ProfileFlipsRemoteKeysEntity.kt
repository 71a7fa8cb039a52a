/*
 * Paging remote key that links a flip to a user and exposes the flip UUID as its key id.
 */
package com.torribex.live.data.database.entities.flips

import paging.RemoteKey

data class ProfileFlipsRemoteKeysEntity(
  val flipsUuid: String,
  val offset: Int?,
  val userUuid: String,
) : RemoteKey {

  override val id: String
    get() = flipsUuid

  /**
   * A null offset passes straight through as a null next-key offset.
   */
  override val nextKeyOffset: Int?
    get() = offset

  companion object {
    const val TABLE_NAME = "profile_flips_remote_key"
  }
}
