/*
 * A two-way Comparator whose behavior is chosen by kind, with target holding the data that the
 * chosen mode needs. Kind 0 sorts FeedStory items by a per-user number looked up in a HashMap. Any
 * other kind sorts MaterialButtons within a toggle group.
 */
package app.mappers;

import kotlin.comparisons.ComparisonsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.torribex.live.domain.models.stories.FeedStory;

import java.util.Comparator;
import java.util.HashMap;

public final class SortingComparator implements Comparator {
    /**
     * 0 selects story ordering. Every other value selects button ordering, and target must then be
     * a MaterialButtonToggleGroup.
     */
    public final int kind;
    public final Object target;

    public SortingComparator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Stories are ordered by the value mapped to each story's user uuid
                return ComparisonsKt.compareValues((Integer) ((HashMap) target).get(((FeedStory) first).getUserUuid()), (Integer) ((HashMap) target).get(((FeedStory) second).getUserUuid()));
            default:
                // Buttons are ordered by checked state, then pressed state, then position in the group
                MaterialButton materialButton = (MaterialButton) first;
                MaterialButton materialButton2 = (MaterialButton) second;
                // Boolean order puts false before true. Unchecked buttons therefore come before
                // checked ones; for example, an unchecked button against a checked one gives -1.
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        // Ties are broken by child index. For example, indices 1 and 4 give -1, so
                        // the earlier child sorts first. A button that is not in the group has
                        // index -1 and sorts first.
                        compareTo = Integer.valueOf(((MaterialButtonToggleGroup) target).indexOfChild(materialButton)).compareTo(Integer.valueOf(((MaterialButtonToggleGroup) target).indexOfChild(materialButton2)));
                    }
                }
                return compareTo;
        }
    }
}
