/*
 * Lookup table from each listed MessageState constant's ordinal to a case number from 1 to 4, for
 * use in switches over that enum. Ordinals not listed stay 0.
 */
package app.direct;

import com.torribex.live.domain.models.direct.MessageState;

public abstract class MessageStateSwitchMap {
    public static final int[] $SwitchMap$com$torribex$live$domain$models$direct$MessageState;

    static {
        int[] switchMap = new int[MessageState.values().length];
        // Each entry sits in its own try block. A constant missing at run time raises
        // NoSuchFieldError, and that skips only its own entry while the others are still filled.
        try {
            switchMap[MessageState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MessageState.ERROR_ADD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MessageState.ERROR_EDIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MessageState.ERROR_FORWARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$domain$models$direct$MessageState = switchMap;
    }
}
