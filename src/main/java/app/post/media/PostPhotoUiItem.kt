/*
 * Reduces a Media to its url path and whether it has human tags, for list diffing. isSame matches
 * on url path alone, so a changed tag state counts as the same row with new content, which
 * isSameContent detects through equals. getKey always returns null.
 */
package app.post.media

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.Media

class PostPhotoUiItem(media: Media) : DiffItem  {

	val urlPath = media.urlPath
	val hasTags = media.humanTags.isNotEmpty()

	override fun getKey(other: Any?): Any? {
		return null
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PostPhotoUiItem) return false

		if (urlPath != other.urlPath) return false
		return hasTags == other.hasTags
	}

	override fun hashCode(): Int {
		val result = urlPath.hashCode() * 31
		return hasTags.hashCode() + result
	}

	override fun isSame(item: DiffComparable): Boolean {
		return item is PostPhotoUiItem && item.urlPath == urlPath
	}

	override fun isSameContent(item: DiffComparable): Boolean {
		return item is PostPhotoUiItem && item == this
	}

	override fun toString(): String {
		return "PostPhotoUiItem(urlPath=" + urlPath + ", hasTags=" + hasTags + ")"
	}
}
