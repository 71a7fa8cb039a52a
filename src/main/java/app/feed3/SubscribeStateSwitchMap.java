package app.feed3;

import com.torribex.live.domain.models.SubscribeState;

public abstract class SubscribeStateSwitchMap {
	/**
	 * Indexed by SubscribeState ordinal: 1 is Subscribed, 2 is Unsubscribed, and 0 means no case
	 * matched.
	 */
	public static final int[] $SwitchMap$com$torribex$live$domain$models$SubscribeState;

	// Maps enum ordinals to switch case numbers; unknown constants are skipped.
	static {
		// Sized from values(), so every ordinal is a valid index.
		int[] map = new int[SubscribeState.values().length];
		try {
			map[SubscribeState.Subscribed.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			map[SubscribeState.Unsubscribed.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$torribex$live$domain$models$SubscribeState = map;
	}
}
