/*
 * Wraps a HumanTags value as a ScreenDirections so it can go wherever that interface is expected.
 */
package app.coroutines;

import com.torribex.live.presentation.viewmodels.common.HumanTags;

public final class HumanTagsNavAction implements ScreenDirections {
    public final HumanTags tags;

    public HumanTagsNavAction(HumanTags tags) {
        this.tags = tags;
    }
}
