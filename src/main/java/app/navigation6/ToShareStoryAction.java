/*
 * Describes the navigation action R.id.toShareStory with two required strings, storyUuid and
 * mediaUuid. The constructor checks storyUuid first and then mediaUuid, and throws
 * IllegalArgumentException on the first null. An action that is built therefore holds both keys.
 * getArguments copies them into a Bundle as strings, and equals, hashCode and toString compare and
 * print the same two values.
 */
package app.navigation6;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import java.util.HashMap;


public final class ToShareStoryAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToShareStoryAction(String str, String str2) {
        if (str != null) {
            // storyUuid is put before mediaUuid is checked, but a null mediaUuid throws, so the
            // half-filled action is never returned.
            this.arguments.put("storyUuid", str);
            if (str2 != null) {
                this.arguments.put("mediaUuid", str2);
                return;
            }
            throw new IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("storyUuid")) {
            // The key test guards against entries removed from the public map, where the bundle
            // would then omit that string.
            bundle.putString("storyUuid", (String) this.arguments.get("storyUuid"));
        }
        if (this.arguments.containsKey("mediaUuid")) {
            bundle.putString("mediaUuid", (String) this.arguments.get("mediaUuid"));
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.toShareStory;
    }

    public final String getMediaUuid() {
        return (String) this.arguments.get("mediaUuid");
    }

    public final String getStoryUuid() {
        return (String) this.arguments.get("storyUuid");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ToShareStoryAction toShareStoryAction = (ToShareStoryAction) obj;
            // Each key's presence is compared first, then its value with a null-safe equals.
            if (this.arguments.containsKey("storyUuid") != toShareStoryAction.arguments.containsKey("storyUuid")) {
                return false;
            }
            if (getStoryUuid() != null) {
                if (!getStoryUuid().equals(toShareStoryAction.getStoryUuid())) {
                    return false;
                }
            } else if (toShareStoryAction.getStoryUuid() != null) {
                return false;
            }
            if (this.arguments.containsKey("mediaUuid") != toShareStoryAction.arguments.containsKey("mediaUuid")) {
                return false;
            }
            return getMediaUuid() == null ? toShareStoryAction.getMediaUuid() == null : getMediaUuid().equals(toShareStoryAction.getMediaUuid());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes ((storyUuid hash + 31) * 31 + mediaUuid hash) * 31 + R.id.toShareStory, so
        // swapping the two strings usually gives a different hash.
        return ((((getStoryUuid() != null ? getStoryUuid().hashCode() : 0) + 31) * 31) + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0)) * 31 + R.id.toShareStory;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints the action id and then both uuids, with null for a value that is missing.
        return "ToShareStory(actionId=" + R.id.toShareStory + "){storyUuid=" + getStoryUuid() + ", mediaUuid=" + getMediaUuid() + "}";
    }
}
