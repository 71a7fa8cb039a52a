/*
 * Built once at class load: a table indexed by CommentsWindowType ordinal, where SCREEN gives 1,
 * DIALOG gives 2, and any other constant keeps the default 0.
 */
package app.comments6;

import com.torribex.live.presentation.fragments.comments.CommentsWindowType;

// Maps CommentsWindowType ordinals to switch case labels.
public abstract class CommentsWindowTypeMapping {
    public static final int[] $SwitchMap$com$torribex$live$presentation$fragments$comments$CommentsWindowType;

    static {
        int[] ordinals = new int[CommentsWindowType.values().length];
        // A NoSuchFieldError means the constant is absent at run time; it is swallowed so that
        // this slot stays 0.
        try {
            ordinals[CommentsWindowType.SCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CommentsWindowType.DIALOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$presentation$fragments$comments$CommentsWindowType = ordinals;
    }
}
