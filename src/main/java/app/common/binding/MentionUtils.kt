package app.common.binding

import android.text.Editable
import android.webkit.URLUtil

object MentionUtils {
	/**
	 * Characters allowed directly before an '@'; an '@' at index 0 is also accepted.
	 */
	val prefixChars = setOf('[', '{', '(', '"', '\'', '`', '<', ' ', '\n')
	val mentionPattern = Regex("[A-Za-z\\d_]+")
	val terminatorChars = setOf(']', '}', ')', '"', '\'', '`', '>', ' ', '\n')

	fun insertTag(editable: Editable, mention: SearchResult, tag: String) {
		// Nothing to replace for a blank mention
		if (mention.value.isBlank()) {
			return
		}

		// end is inclusive, hence +1 for the exclusive end of replace.
		val endIndex = mention.end + 1
		editable.replace(mention.start, endIndex, tag)
		// A tag that reaches the end of the text is followed by a space
		if ((mention.start + tag.length) >= editable.toStringOrEmpty().length) {
			editable.append(' ')
		}
	}

	fun findMentionAt(position: Int, searchText: String): SearchResult? {
		// Bad position? Exit.
		if (position < 0 || position > searchText.length) {
			return null
		}

		var mentionPrefixIndex = position - 1

		// Walk back from the position to the '@' that starts the mention.
		while (true) {
			if (mentionPrefixIndex < 0) {
				mentionPrefixIndex = -1
				break
			}
			val char = searchText[mentionPrefixIndex]
			val previous = if (mentionPrefixIndex - 1 >= 0 && mentionPrefixIndex - 1 <= searchText.lastIndex)
				searchText[mentionPrefixIndex - 1]
			else null

			if (char != '@') {
				// Mention names support alphanumeric characters and '_'.
				if (!mentionPattern.matches(char.toString())) {
					return null
				}
				mentionPrefixIndex--
				continue
			}
			// An '@' must be at the start or follow one of the prefix characters.
			if (previous != null && previous !in prefixChars) {
				return null
			}
			break
		}

		// No prefix found, this isn't a mention.
		if (mentionPrefixIndex == -1) {
			return null
		}
		// With no terminator, the mention runs to the end of the text.
		var end = searchText.length - 1
		var i = position
		while (i < searchText.length) {
			val char = searchText[i]
			// A terminator character ends the mention.
			if (char in terminatorChars) {
				end = i - 1
				break
			}
			if (!mentionPattern.matches(char.toString())) {
				// Wrong char, ignore this mention.
				return null
			}
			i++
		}

		// Skip the '@' character.
		val start = mentionPrefixIndex + 1
		// A position right after '@' gives an empty value with end equal to start minus one.
		val foundMention = searchText.substring(start, end + 1)

		return SearchResult(value = foundMention, start = start, end = end)
	}

	/**
	 * Here each value keeps its '@' and end is the exclusive match end.
	 */
	fun findMentions(search: String): ArrayList<SearchResult> {
		val pattern = "@[a-zA-Z0-9_]+"
		val p = java.util.regex.Pattern.compile(pattern)
		val m = p.matcher(search)
		val result = arrayListOf<SearchResult>()
		while (m.find()) {
			result.add(
				SearchResult(
				value = search.substring(m.start(), m.end()),
				start = m.start(),
				end = m.end()
			))
		}
		return result
	}

	fun withScheme(url: String): String {
		return when {
			URLUtil.isNetworkUrl(url) -> url
			else -> "https://$url"
		}
	}
	/**
	 * Example: " -ab- " becomes "ab"; text made only of spaces and dashes becomes "".
	 */
	fun trimSeparators(text: String): String {
		val separators = charArrayOf(' ', '-')
		var startIndex = 0
		var endIndex = text.length - 1
		var savedTrimmed = false
		// Drop separators from the start first, then from the end
		while (startIndex <= endIndex) {
			val item = text[if (!savedTrimmed) startIndex else endIndex]
			val isSeparator = separators.any { item == it }
			if (!savedTrimmed) {
				if (!isSeparator) {
					savedTrimmed = true
				} else {
					startIndex++
				}
			} else {
				if (!isSeparator) {
					break
				}
				endIndex--
			}
		}
		return text.subSequence(startIndex, endIndex + 1).toString()
	}

	/**
	 * Example: truncate(5, "abcdefg") gives "abcd…", five characters including the ellipsis.
	 */
	fun truncate(length: Int, text: String) = when {
		text.length <= length -> text
		else -> text.substring(0, length - 1) + "\u2026"
	}
}
