/*
 * Builds progress callbacks that take a copied-byte count and a total length. Each call scales the
 * fraction copied by increment and adds it to a shared float. It then reports the new total under
 * key, to a PostUploader or a StoryUploadRepository depending on mode.
 */
package app.upload2

import kotlin.jvm.internal.Ref
import kotlin.math.max

internal class ProgressAccumulator(
    private val accumulated: Ref.FloatRef,

    private val increment: Float, private val target: Any,

    private val key: String,

    // 0 reports to a PostUploader, anything else to a StoryUploadRepository
    private val mode: Int
) : (Long, Long) -> Unit {
    override fun invoke(
        localBytesCopied: Long, localDataLen: Long
    ) {

        // max(…, 1) keeps a zero length from dividing by zero. For example, increment 0.5 with 50
        // of 100 bytes adds 0.25.
        val localProgress: Float =
            increment * localBytesCopied / max(localDataLen, 1L)

        // The float is shared, so every callback holding it adds to one running total.
        accumulated.element += localProgress
        when (mode) {
            0 -> (target as PostUploader).reportProgress(
                key,
                accumulated.element
            )

            else -> (target as StoryUploadRepository).publishProgress(
                key,
                accumulated.element
            )
        }
    }
}
