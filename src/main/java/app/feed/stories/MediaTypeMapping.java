package app.feed.stories;

import com.torribex.live.domain.models.MediaType;

// Maps media types to the case indices used by switches over MediaType
public abstract class MediaTypeMapping {
    /**
     * Indexed by MediaType ordinal: Image maps to 1, Video to 2, any other value to 0.
     */
    public static final int[] $SwitchMap$com$torribex$live$domain$models$MediaType;

    static {
        int[] map = new int[MediaType.values().length];
        // A missing MediaType constant leaves its slot at 0 instead of failing class
        // initialization.
        try {
            map[MediaType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MediaType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$domain$models$MediaType = map;
    }
}
