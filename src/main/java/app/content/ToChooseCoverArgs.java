/*
 * Navigation action for the toChooseCover destination carrying a required StoryContext array,
 * which getArguments writes into a Bundle as a Parcelable array.
 */
package app.content;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.viewmodels.content.story.models.StoryContext;

import java.util.Arrays;
import java.util.HashMap;

public final class ToChooseCoverArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Null content is rejected, so once constructed the content key is present; the array
     * reference itself is stored, so later changes to its elements show through.
     */
    public ToChooseCoverArgs(StoryContext[] content) {
        if (content == null) {
            throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("content", content);
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("content")) {
            __result.putParcelableArray("content", (StoryContext[]) this.arguments.get("content"));
        }
        return __result;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toChooseCover;
    }

    /**
     * Returns the same array instance the map holds.
     */
    public StoryContext[] getContent() {
        return (StoryContext[]) this.arguments.get("content");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ToChooseCoverArgs that = (ToChooseCoverArgs) object;
        if (this.arguments.containsKey("content") != that.arguments.containsKey("content")) {
            return false;
        }
        if (getContent() != null) {
            if (!getContent().equals(that.getContent())) {
                return false;
            }
            return true;
        } else if (that.getContent() == null) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Arrays.hashCode hashes by element and gives 0 for a null array; an empty array gives 1,
        // so the result is 31 * 32 + actionId.
        int result = 31 + Arrays.hashCode(getContent());
        return (31 * result) + getActionId();
    }

    public String toString() {
        // The array prints in Java's default type-and-hash form, not element by element.
        return "ToChooseCover(actionId=" + getActionId() + "){content=" + getContent() + "}";
    }
}
