/*
 * Routes picker callbacks to a StoryVideoEditorFragment's view model, or story taps to a supplied
 * function. The type chosen at construction decides where a loaded color goes: 0 calls applyColor,
 * and any other value calls applyAlternateColor. Fonts always go to applyFont. The function-based
 * constructor leaves fragment null and type -1, so such an instance is meant for onStoryClick.
 */
package app.story;

import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment;

import app.colors.ColorItem;
import app.colors.ProfileInfoCallback;
import app.fonts.FontActionCallback;
import app.fonts.FontItem;
import stories.carousel.VideoStoryItem;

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

    /** The story video editor's stories row: a tapped story goes to onStory. */
    public kotlin.jvm.functions.Function1<VideoStoryItem, kotlin.Unit> onStory;

    public StoryVideoEditorCallback(kotlin.jvm.functions.Function1<VideoStoryItem, kotlin.Unit> onStory) {
        // A type of -1 falls into the default branch of onProfileLoaded.
        this(null, -1);
        this.onStory = onStory;
    }

    public void onStoryClick(final VideoStoryItem item) {
        // onStory is set only by the function-based constructor.
        this.onStory.invoke(item);
    }

    @Override
    public void onProfileLoaded(final ColorItem profile) {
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
