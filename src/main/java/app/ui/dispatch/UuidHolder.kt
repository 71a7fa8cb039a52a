package app.ui.dispatch

import app.chat2.ChatEvent
import app.flow.mapping.SearchKey
import app.search.SearchNavigation

/**
 * Wraps a single uuid string so it can act as a SearchKey.
 * It is also the chat's event that opens that user's profile (EmitCurrentUserAction), and the
 * guest search's found profile (UnauthorizedSearchContentViewModel).
 */
class UuidHolder(
    @JvmField val uuid: String,
) : SearchKey, ChatEvent, SearchNavigation
