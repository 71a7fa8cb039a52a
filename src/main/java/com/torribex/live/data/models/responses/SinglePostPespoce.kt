/*
 * Wraps a single post payload in a non-null post field.
 */
package com.torribex.live.data.models.responses

data class SinglePostPespoce(
    val post: PostData
)
