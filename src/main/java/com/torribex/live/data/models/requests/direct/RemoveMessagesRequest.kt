/*
 * Pairs a list of message identifiers with one dialog identifier.
 */
package com.torribex.live.data.models.requests.direct

class RemoveMessagesRequest(val messages: List<String>, val dialogUUID: String)
