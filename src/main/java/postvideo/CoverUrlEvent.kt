/*
 * Carries a cover string as a CoverEvent.
 */
package postvideo

class CoverUrlEvent(
    val cover: String,
) : CoverEvent
