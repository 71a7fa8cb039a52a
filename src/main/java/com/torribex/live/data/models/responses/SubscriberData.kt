/*
 * Holds one subscriber record and maps it to a domain Subscriber for paging, keyed by uuid.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.PagingDataMapper
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.domain.models.Subscriber

data class SubscriberData(
  val uuid: String,
  val userUUID: String,
  val avatar: String,
  val login: String,
  val name: String,
  val surname: String,
  val isSubscribed: Boolean,
  val isReverseSubscribed: Boolean,
  val subsReqStatus: Boolean,
  val isApply: Boolean
) : PagingDataMapper<Subscriber> {

  override val id: String
    get() = uuid

  override fun toValue(): Subscriber {
    // SubscribeState.resolve folds isSubscribed, subsReqStatus and isReverseSubscribed into one
    // state, while isReverseSubscribed is also passed on alone; argument order must match the
    // Subscriber constructor.
    return Subscriber(
      uuid,
      userUUID,
      avatar,
      login,
      name,
      surname,
      isReverseSubscribed,
      SubscribeState.resolve(isSubscribed, subsReqStatus, isReverseSubscribed),
      isApply
    )
  }
}
