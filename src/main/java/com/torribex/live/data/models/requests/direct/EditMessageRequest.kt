/*
 * Holds a message identifier, its new text and its dialog identifier.
 */
package com.torribex.live.data.models.requests.direct

class EditMessageRequest(val message: String, val text: String, val dialogUUID: String)
