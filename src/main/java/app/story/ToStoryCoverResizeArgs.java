/*
 * Navigation directions for the toStoryCoverResize action, carrying a required VideoStoryContext
 * array under "content" and a required path string under "storyCoverPath". The constructor checks
 * and stores each in turn, throwing IllegalArgumentException on null. getArguments copies the
 * array as a parcelable array and the path as a string into a new Bundle. equals, hashCode and
 * toString read both entries through the getters.
 */
package app.story;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;
import com.torribex.live.presentation.viewmodels.content.story.models.VideoStoryContext;

import java.util.Arrays;
import java.util.HashMap;

public final class ToStoryCoverResizeArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToStoryCoverResizeArgs(VideoStoryContext[] content, String storyCoverPath) {
        if (content == null) {
            throw new IllegalArgumentException(
                    "Argument \"content\" is marked as non-null but was passed a null value."
            );
        }
        // content is stored before storyCoverPath is checked, but a null path still makes the
        // constructor throw, so no object is produced.
        this.arguments.put("content", content);
        if (storyCoverPath == null) {
            throw new IllegalArgumentException(
                    "Argument \"storyCoverPath\" is marked as non-null but was passed a null value."
            );
        }
        this.arguments.put("storyCoverPath", storyCoverPath);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied only if present, and each value keeps the Bundle type that matches
        // it.
        if (this.arguments.containsKey("content")) {
            bundle.putParcelableArray("content", (VideoStoryContext[]) this.arguments.get("content"));
        }
        if (this.arguments.containsKey("storyCoverPath")) {
            bundle.putString("storyCoverPath", (String) this.arguments.get("storyCoverPath"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toStoryCoverResize;
    }

    public VideoStoryContext[] getContent() {
        return (VideoStoryContext[]) this.arguments.get("content");
    }

    public String getStoryCoverPath() {
        // Casts back to String, which is the type the constructor stored.
        return (String) this.arguments.get("storyCoverPath");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToStoryCoverResizeArgs.class != object.getClass()) {
            return false;
        }
        ToStoryCoverResizeArgs that = (ToStoryCoverResizeArgs) object;
        if (this.arguments.containsKey("content") != that.arguments.containsKey(
                "content")) {
            return false;
        }
        if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) {
            return false;
        }
        // Same two-step test as for content: key presence first, then value equality, where two
        // null paths count as equal.
        if (this.arguments.containsKey("storyCoverPath") != that.arguments.containsKey(
                "storyCoverPath")) {
            return false;
        }
        if (getStoryCoverPath() != null ? !getStoryCoverPath().equals(
                that.getStoryCoverPath()
        ) : that.getStoryCoverPath() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + Arrays.hashCode(getContent());
        // A null path contributes 0, and a non-null path contributes its string hash; the action
        // id is folded in last.
        result = 31 * result + (getStoryCoverPath() != null ? getStoryCoverPath().hashCode() : 0);
        result = 31 * result + R.id.toStoryCoverResize;
        return result;
    }

    @Override
    public String toString() {
        return "ToStoryCoverResize(actionId=" + R.id.toStoryCoverResize + "){content=" + getContent() + ", storyCoverPath=" + getStoryCoverPath() + "}";
    }
}
