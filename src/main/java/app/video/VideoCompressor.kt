/*
 * Renders a video into a 720x1280 frame with FFmpeg. A thumbnail of the source fills the
 * background, the source is scaled, rotated and placed at a point from the description, and a
 * foreground image goes on top, all trimmed to the description's start and end. compressVideo
 * creates the output in the cache, reads the rotation-corrected size, computes the scaled size,
 * builds the filter graph, then suspends while FFmpeg runs. Afterwards it resets the Config
 * callbacks and may delete the sources. It returns null when the cache file, the thumbnail or the
 * FFmpeg run fails.
 */
package app.video

import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.Size
import app.di.MediaCallback
import app.ffmpeg.FFmpegCallbackHolder
import com.arthenica.mobileffmpeg.FFmpeg
import imaging.ImageCompressor
import app.upload2.IndexedItem
import app.upload2.MediaStorage
import com.arthenica.mobileffmpeg.Config
import com.torribex.live.domain.models.VideoDescription
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

class VideoCompressor(
    private val cache: MediaStorage,
    imageCompressor: ImageCompressor,
) {

    suspend fun compressVideo(
        video: File,
        description: VideoDescription,
        progress: (Float) -> Unit,
        deleteSources: Boolean,
    ): File? {
        // The name holds startMs and the source file name, so different trims of one video get
        // separate files.
        val compressedVideo = cache.createCacheFile(
            "compressed__${description.startMs}_${video.path.substringAfterLast("/")}",
            "temp_upload_videos"
        ) ?: return null


        // Width and height are already swapped for 90 and 270 degree rotation, so the landscape
        // test below uses the displayed orientation.
        val videoSize = videoSize(video) //check video rotation
        val videoW = videoSize.width
        val videoH = videoSize.height

        val W = 720
        val H = 1280


        // Landscape fits the width to 720 and portrait fits the height to 1280, keeping the aspect
        // ratio, before applying scale. Example: 1920x1080 at scale 1 gives 720 by 405, and 405
        // becomes 406 when evened. 1080x1920 at scale 0.5 gives 360 by 640.
        val outW = if (videoW > videoH) {
            W.toFloat() * description.scale
        } else {
            videoW.toFloat() * (H.toFloat() / videoH.toFloat()) * description.scale
        }
        val outH = if (videoW > videoH) {
            videoH.toFloat() * (W.toFloat() / videoW.toFloat()) * description.scale
        } else {
            H.toFloat() * description.scale
        }

        val videoScreenshot = cache.saveVideoThumbnail(video.path) ?: return null

        // Inputs are 0 thumbnail, 1 video, 2 foreground, the order the filter's [0:v], [1:v] and
        // [2:v] refer to. The ? in 1:a? lets sources without audio still encode. centerX maps view
        // coordinates into the frame; for example, viewWidth 360 and x 180 give 360.
        val command = arrayOf(
            "-y",
            "-i", videoScreenshot.path,
            "-i", video.path,
            "-i", description.foreground,
            "-filter_complex",
            filter(
                outW = outW.toInt().roundToEven(),
                outH = outH.toInt().roundToEven(),
                rotation = description.rotation.toInt(),
                centerX = (W.toFloat() / description.viewWidth * description.x).toInt(),
                centerY = (H.toFloat() / description.viewHeight * description.y).toInt()
            ),
            "-map", "[out]",
            "-map", "1:a?",
            "-ss", "${description.startMs}ms",
            "-to", "${description.endMs}ms"
        )

        // -an drops the audio when muted. In either case the output path stays the last argument.
        val params2 = if (description.isMute) {
            command
            .plus("-an")
            .plus(compressedVideo.path)
        } else {
            command
            .plus(compressedVideo.path)
        }

        Config.b = MediaCallback(progress, 15, description)
        // The coroutine suspends until the continuation handed to IndexedItem is resumed with the
        // run's success flag.
        val success = suspendCoroutine<Boolean> { c ->
            FFmpeg.executeAsync(
                params2,
                IndexedItem(c, 2)
            )
        }
        // 100 is reported whether or not the run succeeded.
        progress(100f)
        // Sources are deleted before success is checked, so they go even when the output is
        // discarded.
        if (deleteSources) {
            videoScreenshot.deleteRecursively()
            File(description.foreground).deleteRecursively()
        }

        // The progress callback installed before the run is cleared here, so later FFmpeg runs do
        // not report into it.
        Config.c = FFmpegCallbackHolder()
        Config.b = null
        if (!success) {
            compressedVideo.deleteRecursively()
            return null
        }
        return compressedVideo
    }

    /**
     * The background is stretched to 720x1280. The video is scaled, padded with transparent white
     * and rotated from degrees into radians, with rotw/roth sizing the canvas to the rotated
     * bounds so corners are kept. It is then overlaid with its centre at centerX, centerY by
     * subtracting half its width and height. The foreground is overlaid last at 0:0, so it stays
     * on top.
     */
    private fun filter(
        outW: Int,
        outH: Int,
        rotation: Int,
        centerX: Int,
        centerY: Int,
    ): String {
        return "[0:v]scale=720:1280,pad=720:1280:0:0,setsar=1[out_background];" +
                "[1:v]scale=$outW:$outH,pad=$outW:$outH:(ow-iw)/2:(oh-ih)/2:#FFFFFF@0," +
                "rotate=$rotation*(PI/180):c=none:ow=rotw($rotation*(PI/180)):oh=roth($rotation*(PI/180))," +
                "setsar=1:1[scaled_video];" +
                "[2:v]scale=720:1280,pad=720:1280:0:0,setsar=1[out_foreground];" +
                "[out_background][scaled_video] overlay=$centerX-w/2:$centerY-h/2 [out_video];" +
                "[out_video][out_foreground] overlay=0:0[out]"
    }

    // Odd sizes are bumped up by one, as the encoder needs even dimensions
    private fun Int.roundToEven(): Int = if (this % 2 == 1) this + 1 else this

    /**
     * From Android Q the retriever is AutoCloseable and is closed by use; older releases free it
     * with release in finally.
     */
    private fun videoSize(video: File): Size {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaMetadataRetriever().use { retriever ->
                readSize(retriever, video)
            }
        } else {
            val retriever = MediaMetadataRetriever()
            try {
                readSize(retriever, video)
            } finally {
                retriever.release()
            }
        }
    }

    private fun readSize(
        retriever: MediaMetadataRetriever,
        video: File,
    ): Size {
        retriever.setDataSource(video.path)
        // Missing metadata falls back to rotation 0, width 768 and height 960.
        val rotation = retriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            ?.toInt()
            ?: 0
        var w = retriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?.toInt()
            ?: 768
        var h = retriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            ?.toInt()
            ?: 960

        // abs covers negative angles. Example: 1920x1080 with rotation 90 or -270 becomes
        // 1080x1920.
        if(abs(rotation) in listOf(90, 270)) {
            w = h.also { h = w }
        }
        return Size(w, h)
    }
}
