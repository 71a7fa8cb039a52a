/*
 * Built once at class load: indexed by TextAlignment ordinal, Left gives 1, Center 2, Right 3, any
 * other constant 0.
 */
package app.content;

import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment;

// Ordinal lookup table used by switches over TextAlignment.
public abstract class TextAlignmentMapping {
    public static final int[] $SwitchMap$com$torribex$live$presentation$viewmodels$content$story$models$TextAlignment;

    static {
        int[] is = new int[TextAlignment.values().length];
        // Each catch lets the table load even if that constant is absent, leaving its cases
        // unmapped.
        try {
            is[TextAlignment.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextAlignment.Center.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextAlignment.Right.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$presentation$viewmodels$content$story$models$TextAlignment = is;
    }
}
