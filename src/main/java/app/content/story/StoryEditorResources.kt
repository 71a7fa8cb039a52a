package app.content.story

import android.graphics.Color
import com.torribex.live.R

/**
 * The colours the story editor's text tool offers for the text and its background, and its fonts
 * (font resources: a copy of the machine's DejaVu Sans).
 */
class StoryEditorResources {

    fun getColors(): List<Int> = listOf(
        Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA
    )

    fun getFonts(): List<Int> = listOf(R.font.dejavu_sans)
}
