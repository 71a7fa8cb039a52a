/*
 * Navigation action for the toStoryCoverResize destination carrying a required StoryContext array
 * and a required cover path string. Both are checked for null in the constructor, kept in a public
 * map, and written into a Bundle by getArguments as a Parcelable array and a string.
 */
package app.content;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.viewmodels.content.story.models.StoryContext;

import java.util.Arrays;
import java.util.HashMap;

public final class ToStoryCoverResizeArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToStoryCoverResizeArgs(StoryContext[] content, String storyCoverPath) {
        // Content is checked first, so when both arguments are null the content error is the one
        // thrown.
        if (content == null) {
            throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("content", content);
        if (storyCoverPath != null) {
            this.arguments.put("storyCoverPath", storyCoverPath);
            return;
        }
        // Reaching here means content was already put, but the instance is never returned, so
        // nothing sees a half-filled map.
        throw new IllegalArgumentException("Argument \"storyCoverPath\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Both keys exist after construction unless the public map is altered, so both writes
        // normally happen.
        if (this.arguments.containsKey("content")) {
            __result.putParcelableArray("content", (StoryContext[]) this.arguments.get("content"));
        }
        if (this.arguments.containsKey("storyCoverPath")) {
            __result.putString("storyCoverPath", (String) this.arguments.get("storyCoverPath"));
        }
        return __result;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toStoryCoverResize;
    }

    public StoryContext[] getContent() {
        return (StoryContext[]) this.arguments.get("content");
    }

    public String getStoryCoverPath() {
        return (String) this.arguments.get("storyCoverPath");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ToStoryCoverResizeArgs that = (ToStoryCoverResizeArgs) object;
        if (this.arguments.containsKey("content") != that.arguments.containsKey("content")) {
            return false;
        }
        if (getContent() != null) {
            if (!getContent().equals(that.getContent())) {
                return false;
            }
        } else if (that.getContent() != null) {
            return false;
        }
        // Presence of the path key is compared before its value, so an absent key and a stored
        // null differ.
        if (this.arguments.containsKey("storyCoverPath") != that.arguments.containsKey("storyCoverPath")) {
            return false;
        }
        if (getStoryCoverPath() != null) {
            if (!getStoryCoverPath().equals(that.getStoryCoverPath())) {
                return false;
            }
            return true;
        } else if (that.getStoryCoverPath() == null) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Example: an empty content array hashes to 1, giving 31 * (992 + path.hashCode()) +
        // actionId.
        return (31 * ((31 * (31 + Arrays.hashCode(getContent()))) + (getStoryCoverPath() != null ? getStoryCoverPath().hashCode() : 0))) + getActionId();
    }

    public String toString() {
        // Content prints in the array's default type-and-hash form.
        return "ToStoryCoverResize(actionId=" + getActionId() + "){content=" + getContent() + ", storyCoverPath=" + getStoryCoverPath() + "}";
    }
}
