/*
 * Maps one untyped value according to mode, and the companion holds one shared instance for each
 * mode.
 */
package app.navigation5

import app.mappers.toMedia
import app.stories3.EvvoDorItem
import app.support.toCacheMedia
import com.torribex.live.data.models.responses.MediaData
import com.torribex.live.domain.models.OneMediaStory
import kotlin.jvm.internal.Lambda

// mode picks which mapping this instance applies
class StoryMapper(arity: Int, val mode: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        // Mode 0 yields a list of at most one story. Any mode other than 0 or 1 takes the
        // MediaData branch, and a value of the wrong type throws ClassCastException.
        return when (mode) {
            0 -> (v as EvvoDorItem).evvoDor.stories.take(1)
            1 -> (v as OneMediaStory).media.toCacheMedia()
            else -> (v as MediaData).toMedia("").toCacheMedia()
        }
    }

    companion object {
        val storiesSelector = StoryMapper(1, 0)
        val mediaSelector = StoryMapper(1, 1)
        val mediaDataSelector = StoryMapper(1, 2)
    }
}
