/*
 * Two functions picked by kind: kind 0 wraps a String in a StringBuilder, and other kinds insert
 * '#' at its front and return the same builder, so "cat" becomes "#cat".
 */
package app.post.content

import kotlin.jvm.internal.Lambda

class HashtagBuilderFunction(receiverCount: Int, val kind: Int) : Function1<Any?, Any?>, Lambda<Any?>(receiverCount) {

	companion object {
		val toBuilder = HashtagBuilderFunction(1, 0)
		val prependHash = HashtagBuilderFunction(1, 1)
	}

	override fun invoke(arg: Any?): Any? {
		return when (kind) {
			0 -> {
				val s = arg as String
				StringBuilder(s)
			}

			else -> {
				val sb = arg as StringBuilder
				sb.insert(0, "#")
			}
		}
	}
}
