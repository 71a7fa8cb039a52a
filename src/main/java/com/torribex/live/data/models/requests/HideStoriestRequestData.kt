/*
 * One list entry that pairs a uuid with a Boolean hide flag.
 */
package com.torribex.live.data.models.requests

data class HideStoriestRequestData(val uuid: String, val hide: Boolean)
