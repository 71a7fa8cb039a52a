/*
 * Maps each TextAlignment constant's ordinal to a case number, 1 for Left, 2 for Center and 3 for
 * Right, so that switch statements can select on small ints. Ordinals of any other constant stay
 * 0. A NoSuchFieldError for a missing constant is caught, so the table still loads.
 */
package app.story;

import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment;

public abstract class TextAlignmentSwitchMap {
    public static final int[] $SwitchMap$com$torribex$live$presentation$viewmodels$content$story$models$TextAlignment;

    static {
        int[] is = new int[TextAlignment.values().length];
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
