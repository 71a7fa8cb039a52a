/*
 * Supplies the video story editor's collaborators as a no-argument function selected by mode.
 * Options, styles and text item adapters are wired to StoryVideoEditorCallback on this fragment,
 * and the palette adapter is wired to a SwitchCallback. Other modes give a PlayerController on the
 * binding's player view, CornerRadii, a navigate-up action or the fragment itself. Each call
 * builds a new object, and mode 5 returns Unit after navigating.
 */
package app.story

import app.callbacks.SwitchCallback
import app.media.CornerRadii
import app.media.PlayerController
import app.options.OptionsAdapter
import app.palette.PaletteAdapter
import app.palette.PaletteColor
import app.palette.PaletteState
import app.styles.StylesAdapter
import app.texts.TextItemsAdapter
import com.torribex.live.databinding.FragmentStoryVideoEditorBinding
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment

class StoryVideoEditorProviders(private val fragment: StoryVideoEditorFragment, private val mode: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Modes 0 and 1 build the same adapter type and differ only in the callback mode
                // they pass on.
                return OptionsAdapter(StoryVideoEditorCallback(fragment, 0))
            }

            1 -> {
                return OptionsAdapter(StoryVideoEditorCallback(fragment, 1))
            }

            2 -> {
                return StylesAdapter(StoryVideoEditorCallback(fragment, 2))
            }

            3 -> {
                // binding!! throws when the binding is null, so mode 3 must run while the view
                // exists.
                val playerView = (fragment.binding!! as FragmentStoryVideoEditorBinding).playerView
                return PlayerController(playerView, null, 14)
            }

            4 -> {
                // Both radii are 10 dp converted to pixels with the fragment's dpToPx.
                return CornerRadii(fragment.dpToPx(10.0f), fragment.dpToPx(10.0f))
            }

            5 -> {
                fragment.navigateUp()
                return Unit
            }

            6 -> {
                // The palette adapter starts from a PaletteState holding PaletteColor.WHITE.
                return PaletteAdapter(SwitchCallback(3, fragment), PaletteState(PaletteColor.WHITE))
            }

            7 -> {
                return fragment
            }

            else -> {
                // Any mode outside 0 to 7 falls through to the text items adapter, whose callback
                // uses mode 3.
                return TextItemsAdapter(StoryVideoEditorCallback(fragment, 3))
            }
        }
    }
}
