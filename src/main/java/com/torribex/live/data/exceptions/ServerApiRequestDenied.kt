package com.torribex.live.data.exceptions

/**
 * A 403 answer: the server refuses the request to this user.
 */
class ServerApiRequestDenied(statusCode: Int, message: String) : ServerApiException(statusCode, message)
