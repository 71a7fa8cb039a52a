package app.story;

import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment;

import app.colors.ColorItem;
import app.colors.ProfileInfoCallback;
import app.fonts.FontActionCallback;
import app.fonts.FontItem;

/**
 * Passes color and font picks on to the fragment's view model, choosing by type.
 */
public final class StoryVideoEditorCallback implements ProfileInfoCallback, FontActionCallback {
    public final int type;
    public final StoryVideoEditorFragment fragment;

    public StoryVideoEditorCallback(
            StoryVideoEditorFragment fragment,
            int type
    ) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onProfileLoaded(final ColorItem profile) {
        // Type 0 applies the primary color. Any other type applies the alternate color.
        switch (this.type) {
            case 0:
                this.fragment.getViewModel().applyColor(profile);
                break;
            default:
                this.fragment.getViewModel().applyAlternateColor(profile);
                break;
        }
    }

    @Override
    public void onAction(final FontItem fontItem) {
        this.fragment.getViewModel().applyFont(fontItem);
    }
}
