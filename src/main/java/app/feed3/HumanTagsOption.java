/*
 * Profile event that carries one HumanTags value, set once at construction.
 */
package app.feed3;

import com.torribex.live.presentation.viewmodels.common.HumanTags;

public final class HumanTagsOption implements ProfileEvent {
	public final HumanTags tags;

	public HumanTagsOption(HumanTags tags) {
		this.tags = tags;
	}
}
