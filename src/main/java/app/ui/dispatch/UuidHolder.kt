package app.ui.dispatch

import app.flow.mapping.SearchKey

/**
 * Wraps a single uuid string so it can act as a SearchKey.
 */
class UuidHolder(
    @JvmField val uuid: String,
) : SearchKey
