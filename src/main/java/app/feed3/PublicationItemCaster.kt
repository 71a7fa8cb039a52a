/*
 * Casts a nullable publication item to non-null and throws when it is null.
 */
package app.feed3

import app.publication2.PublicationItem

internal class PublicationItemCaster {
    suspend operator fun invoke(item: PublicationItem?): PublicationItem = item as PublicationItem
}
