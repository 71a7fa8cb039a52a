package com.torribex.live.data.exceptions

import java.io.IOException

/**
 * The server answered 401: the request needs a session it does not accept.
 */
class AuthorizedException(
    @JvmField val statusCode: Int,
    message: String
) : IOException(message)
