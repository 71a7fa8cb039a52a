/*
 * Builds, once at class load, an int table indexed by SubscribeState ordinal. It maps
 * SubscribedToUs, Subscribed, RequestSent and Unsubscribed to 1 through 4, and any other constant
 * to 0.
 */
package app.subscribe;

import com.torribex.live.domain.models.SubscribeState;

// Lookup table from SubscribeState ordinals to switch case indices.
public abstract class SubscribeStateOrdinals {
    public static final int[] $SwitchMap$com$torribex$live$domain$models$SubscribeState;

    static {
        int[] mapping = new int[SubscribeState.values().length];
        // Each entry is guarded separately, so a constant missing at runtime leaves its slot at 0
        // instead of failing class initialization.
        try {
            mapping[SubscribeState.SubscribedToUs.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubscribeState.Subscribed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubscribeState.RequestSent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SubscribeState.Unsubscribed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$domain$models$SubscribeState = mapping;
    }
}
