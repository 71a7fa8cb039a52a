/*
 * Builds a navigation action to posts for a tag, holding one required tag string. It has the same
 * action id, Bundle layout and printed label as the posts-by-tag directions. getArguments copies
 * the tag with no default, and equals and hashCode depend on the tag together with
 * R.id.toPostsByTag.
 */
package app.directions;

import android.os.Bundle;

import com.torribex.live.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ToTagPostsDirections implements NavDirections {
    public final HashMap arguments;

    public ToTagPostsDirections(String tag) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null tag makes the constructor throw IllegalArgumentException, so a built instance
        // starts with a tag entry.
        if (tag != null) {
            hashMap.put("tag", tag);
            return;
        }
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("tag")) {
            bundle.putString("tag", (String) this.arguments.get("tag"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // This is the same action id that ToPostsByTagDirections returns, so both lead to the same
        // destination.
        return R.id.toPostsByTag;
    }

    public final String getTag() {
        return (String) this.arguments.get("tag");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact-class check keeps an instance from ever equalling a ToPostsByTagDirections
        // with the same tag.
        if (obj != null && ToTagPostsDirections.class == obj.getClass()) {
            ToTagPostsDirections toTagPostsDirections = (ToTagPostsDirections) obj;
            if (this.arguments.containsKey("tag") != toTagPostsDirections.arguments.containsKey("tag")) {
                return false;
            }
            if (getTag() != null) {
                if (!getTag().equals(toTagPostsDirections.getTag())) {
                    return false;
                }
            } else if (toTagPostsDirections.getTag() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int tagHash;
        if (getTag() != null) {
            tagHash = getTag().hashCode();
        } else {
            tagHash = 0;
        }
        // Worked example: tag "a" (hash 97) gives (97 + 31) * 31 = 3968, plus the action id.
        return ((tagHash + 31) * 31) + R.id.toPostsByTag;
    }

    public final String toString() {
        return "ToPostsByTag(actionId=2131363111){tag=" + getTag() + "}";
    }
}
