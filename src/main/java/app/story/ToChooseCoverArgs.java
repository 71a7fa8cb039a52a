/*
 * Navigation directions for the toChooseCover action, carrying one required VideoStoryContext
 * array under the key "content". The constructor rejects null and stores the array in the
 * arguments map. getArguments copies it into a Bundle as a parcelable array, and getActionId names
 * the action to follow. equals, hashCode and toString all read the same map through getContent.
 */
package app.story;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;
import com.torribex.live.presentation.viewmodels.content.story.models.VideoStoryContext;

import java.util.Arrays;
import java.util.HashMap;

public final class ToChooseCoverArgs implements NavDirections {
    /**
     * A raw map from argument name to value; getArguments and the getters read from it and cast
     * each value back to its type.
     */
    public final HashMap arguments = new HashMap();

    public ToChooseCoverArgs(VideoStoryContext[] content) {
        if (content == null) {
            throw new IllegalArgumentException(
                    "Argument \"content\" is marked as non-null but was passed a null value."
            );
        }
        this.arguments.put("content", content);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only keys present in the map are copied, so an absent argument is left out of the
        // Bundle.
        if (this.arguments.containsKey("content")) {
            bundle.putParcelableArray("content", (VideoStoryContext[]) this.arguments.get("content"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toChooseCover;
    }

    public VideoStoryContext[] getContent() {
        return (VideoStoryContext[]) this.arguments.get("content");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToChooseCoverArgs.class != object.getClass()) {
            return false;
        }
        ToChooseCoverArgs that = (ToChooseCoverArgs) object;
        // Key presence is compared first, then the stored values.
        if (this.arguments.containsKey("content") != that.arguments.containsKey(
                "content")) {
            return false;
        }
        if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The array's contents feed the hash through Arrays.hashCode, and then the action id is
        // folded in with the 31 multiplier.
        result = 31 * result + Arrays.hashCode(getContent());
        result = 31 * result + R.id.toChooseCover;
        return result;
    }

    @Override
    public String toString() {
        return "ToChooseCover(actionId=" + R.id.toChooseCover + "){content=" + getContent() + "}";
    }
}
