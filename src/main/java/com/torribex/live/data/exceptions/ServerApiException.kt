/*
 * An IOException that also carries a numeric status code beside its message.
 */
package com.torribex.live.data.exceptions

import java.io.IOException

open class ServerApiException : IOException {
    @JvmField
    val statusCode: Int

    constructor(statusCode: Int, message: String) : super(message) {
        this.statusCode = statusCode
    }
}
