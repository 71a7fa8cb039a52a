/*
 * Holds the number of replies a response returns under the JSON key count.
 */
package com.torribex.live.data.models.responses.comments

import com.google.gson.annotations.SerializedName

data class ChildCommentsCountResponce(
    @SerializedName("count")
    val count: Int
)
