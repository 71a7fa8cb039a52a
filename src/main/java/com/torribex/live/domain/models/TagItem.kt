/*
 * Tag entry in search results with its count, where isRecently defaults to false.
 */
package com.torribex.live.domain.models

data class TagItem(
    override val uuid: String,
    val tag: String,
    val count: Long,
    val isRecently: Boolean = false,
) : SearchItem
