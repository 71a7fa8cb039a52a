/*
 * Forwards picker results to the photo story editor's view model. Colour results go to the primary
 * or secondary colour depending on kind, and font results go to the font selection whatever kind
 * holds.
 */
package app.content;

import app.colors.ColorItem;
import app.colors.ProfileInfoCallback;
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment;
import fonts.FontCallback;
import app.fonts.FontItem;

public final class StoryEditorCallbacks implements ProfileInfoCallback, FontCallback {

    public final int kind;
    public final StoryPhotoEditorFragment fragment;

    public StoryEditorCallbacks(StoryPhotoEditorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onProfileLoaded(ColorItem item) {
        // Kind 0 selects the primary colour, and every other value, not just 1, selects the
        // secondary colour.
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().selectPrimaryColor(item);
                break;
            default:
                this.fragment.getViewModel().selectSecondaryColor(item);
                break;
        }
    }

    @Override
    public void onFontSelected(FontItem item) {
        this.fragment.getViewModel().selectFont(item);
    }
}
