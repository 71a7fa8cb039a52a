/*
 * Performs the same cast as PublicationItemCaster, so a null item throws instead of passing.
 */
package app.feed3

import app.publication2.PublicationItem

internal class PublicationItemCheck {
    suspend operator fun invoke(item: PublicationItem?): PublicationItem = item as PublicationItem
}
