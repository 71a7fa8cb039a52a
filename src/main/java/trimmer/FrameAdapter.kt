package trimmer

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.video.VideoFrame

/**
 * The video trimmer's timeline: one picture a frame, each the video's frame at the frame's offset
 * (microseconds), as wide as 9/16 of the timeline's height, side by side.
 */
class FrameAdapter(callback: DiffUtil.ItemCallback<VideoFrame>) :
    ListAdapter<VideoFrame, FrameAdapter.FrameHolder>(callback) {

    /** Shows [frames] in place of the ones shown. */
    fun setFrames(frames: List<VideoFrame>) {
        submitList(frames)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameHolder {
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.layoutParams = RecyclerView.LayoutParams(parent.height * 9 / 16, ViewGroup.LayoutParams.MATCH_PARENT)
        return FrameHolder(image)
    }

    override fun onBindViewHolder(holder: FrameHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class FrameHolder(val image: ImageView) : RecyclerView.ViewHolder(image) {

        /** Reads the frame at the offset from the video (a file path or a content URI). */
        fun bind(frame: VideoFrame) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(image.context, Uri.parse(frame.path))
                image.setImageBitmap(retriever.getFrameAtTime(frame.offset, MediaMetadataRetriever.OPTION_CLOSEST_SYNC))
            } finally {
                retriever.release()
            }
        }
    }
}
