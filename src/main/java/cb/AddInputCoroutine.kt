/*
 * Builds a text overlay for the selected story page from the editor's current font, color, mention
 * color and alignment, tags the profiles mentioned in the text, and stores it on the page. It
 * returns silently when no page is selected. Otherwise the steps run in order: append to the
 * page's inputs, send the context on linksChannel, then emit EditorDoneEvent.
 */
package cb

import app.colors.ColorItem
import app.fonts.FontItem
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel

internal suspend fun addInput(
        viewModel: StoryPhotoEditorViewModel,
        text: String,
        width: Int,
        height: Int,
        size: Float,
        opacity: Float,
        profiles: List<ProfileItem>
    ) {
        val state = viewModel.selectedProfileState.value ?: return
        // The font, color and alignment states must hold FontItem, ColorItem and TextAlignment
        // values, because these casts throw otherwise; only the mention color may be null.
        val font = viewModel.sourceSelectionState.value as FontItem
        val color = viewModel.selectedSourceState.value as ColorItem
        val mention = viewModel.mentionState.value as ColorItem?
        val align = viewModel.textAlignmentState.value as TextAlignment

        val context = InputContext(
            width = width,
            height = height,
            text = text,
            fontRes = font.fontResId,
            color = color.color,
            mentionColor = mention?.color,
            textAlignment = align,
            size = size,
            opacity = opacity,
            sourceContext = SourceContext.empty()
        )

        // Tags are added before the context is stored or sent, so receivers already see them.
        val mentionedProfiles = StoryPhotoEditorViewModel.findMentionedProfiles(text, profiles)
        context.profileTags.addAll(mentionedProfiles)

        state.storyContext.inputs.add(context)
        viewModel.linksChannel.send(context)
        viewModel.uiStatusState.emit(EditorDoneEvent)
    }
