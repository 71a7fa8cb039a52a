/*
 * Maps each TextAlignment constant's ordinal to a fixed case number for switch statements: Left to
 * 1, Center to 2, Right to 3. A constant with no mapping keeps the default 0.
 */
package app.gesture;

import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment;

public abstract class TextAlignmentOrdinals {

    public static final int[] $SwitchMap$com$torribex$live$presentation$viewmodels$content$story$models$TextAlignment;

    static {
        int[] ordinals = new int[TextAlignment.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // own slot at 0 and the others are still filled.
        try {
            ordinals[TextAlignment.Left.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[TextAlignment.Center.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[TextAlignment.Right.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$torribex$live$presentation$viewmodels$content$story$models$TextAlignment = ordinals;
    }
}
