package app.flips

/**
 * Holds a video with start and end times, compared by value over all three fields.
 */
class VideoSegment(val startMs: Long, val endMs: Long, val video: String
) : FlipsDestination {

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if (other !is VideoSegment) return false
        
        if (video != other.video) return false
        if (startMs != other.startMs) return false
        if (endMs != other.endMs) return false
        
        return true
    }

    override fun hashCode(): Int {
        var result = video.hashCode()
        // Multiplying by 31 mixes the fields in order, so equal segments always hash alike.
        result = 31 * result + startMs.hashCode()
        result = 31 * result + endMs.hashCode()
        return result
    }

    override fun toString(): String {
        // The text is labelled Next, not VideoSegment.
        return "Next(video=$video, startMs=$startMs, endMs=$endMs)"
    }
}
