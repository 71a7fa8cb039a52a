package viewsupport

import app.common.adapter.FlipListItem
import app.common.adapter.VideoPostViewHolder
import com.torribex.live.presentation.views.SimpleEpandableTextView

/**
 * What an expandable description is showing: its view, the post whose text it is and the row that
 * shows the post (the row's tags follow the description's expanding).
 */
class ExpandListener(
    @JvmField val textView: SimpleEpandableTextView,
    @JvmField val post: FlipListItem,
    @JvmField val holder: VideoPostViewHolder,
)
