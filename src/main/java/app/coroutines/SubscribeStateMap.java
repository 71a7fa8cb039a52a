/*
 * Builds, once when the class loads, a table from SubscribeState ordinals to fixed numbers: 1 for
 * Subscribed, 2 for Unsubscribed.
 */
package app.coroutines;

import com.torribex.live.domain.models.SubscribeState;

// Switch indexes for the SubscribeState constants.
public abstract class SubscribeStateMap {
    public static final int[] $SwitchMap$com$torribex$live$domain$models$SubscribeState;

    static {
        int[] indexes = new int[SubscribeState.values().length];
        // If a constant is missing at run time, NoSuchFieldError is swallowed, so its slot stays
        // 0, as do the slots of all other constants.
        try {
            indexes[SubscribeState.Subscribed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[SubscribeState.Unsubscribed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$domain$models$SubscribeState = indexes;
    }
}
