/*
 * Wraps three codec queries as one-argument functions chosen by id: listing decoder infos for a
 * MIME string, reading a codec's secure flag, and reading its maximum supported instance count.
 */
package app.media2

import androidx.media3.common.util.Util
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import kotlin.jvm.internal.Lambda

class CodecFilter(arity: Int, val id: Int) : Lambda<Any>(arity), (Any) -> Any {

    override fun invoke(input: Any): Any = when (id) {
        0 -> MediaCodecUtil.getDecoderInfos(input as String, false, false)
        1 -> (input as MediaCodecInfo).secure
        else -> {
            // The result is -1 below API 23 or when capabilities is null.
            val capabilities = (input as MediaCodecInfo).capabilities
            // Instance limits are only reported from API 23 on
            if (Util.SDK_INT >= 23 && capabilities != null) capabilities.maxSupportedInstances else -1
        }
    }

    companion object {
        /**
         * Each constant is a shared instance, and its id picks the branch in invoke.
         */
        @JvmField val MIME_TYPE = CodecFilter(1, 0)
        @JvmField val CODEC_NAME = CodecFilter(1, 1)
        @JvmField val CODEC_INFO_NAME = CodecFilter(1, 2)
    }
}
