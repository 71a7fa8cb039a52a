/*
 * Navigation action for sharing a story. It holds two required ids, which getArguments copies into
 * a Bundle as strings for the action from getActionId(). Both ids are checked for null in the
 * constructor, so every constructed instance holds both keys.
 */
package app.navigation6;

import android.os.Bundle;

import androidx.navigation.NavDirections;


import com.torribex.live.R;
import java.util.HashMap;

public final class ToShareStoryArgs implements NavDirections {
    public final HashMap values;

    public ToShareStoryArgs(String str, String str2) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        // storyUuid is checked and stored first, so when both ids are null the message names
        // storyUuid.
        if (str == null) {
            throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("storyUuid", str);
        if (str2 == null) {
            throw new IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.");
        }
        // This line is reached only when both ids are non-null.
        this.values.put("mediaUuid", str2);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Both presence checks hold for any constructed instance; they matter only if the public
        // map is changed later.
        if (this.values.containsKey("storyUuid")) {
            bundle.putString("storyUuid", (String) this.values.get("storyUuid"));
        }
        if (this.values.containsKey("mediaUuid")) {
            bundle.putString("mediaUuid", (String) this.values.get("mediaUuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toShareStory;
    }

    public String getMediaUuid() {
        return (String) this.values.get("mediaUuid");
    }

    public String getStoryUuid() {
        return (String) this.values.get("storyUuid");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToShareStoryArgs toShareStoryArgs = (ToShareStoryArgs) obj;
        // Each key is compared by presence and then by value, storyUuid before mediaUuid, and the
        // first mismatch returns false.
        if (this.values.containsKey("storyUuid") != toShareStoryArgs.values.containsKey("storyUuid")) {
            return false;
        }
        if (getStoryUuid() != null ? !getStoryUuid().equals(toShareStoryArgs.getStoryUuid()) : toShareStoryArgs.getStoryUuid() != null) {
            return false;
        }
        if (this.values.containsKey("mediaUuid") != toShareStoryArgs.values.containsKey("mediaUuid")) {
            return false;
        }
        if (getMediaUuid() != null ? getMediaUuid().equals(toShareStoryArgs.getMediaUuid()) : toShareStoryArgs.getMediaUuid() == null) {
            return true;
        }
        return false;
    }

    /**
     * With story id hash s and media id hash m the result is ((s + 31) * 31 + m) * 31 +
     * R.id.toShareStory, so swapping the two ids usually changes the hash.
     */
    @Override
    public int hashCode() {
        // Mixes both ids, with null counting as 0, and the same action id that getActionId() returns.
        return ((((getStoryUuid() != null ? getStoryUuid().hashCode() : 0) + 31) * 31) + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0)) * 31 + R.id.toShareStory;
    }

    @Override
    public String toString() {
        // Both ids are printed as stored, after the action id.
        return "ToShareStory(actionId=" + getActionId() + "){storyUuid=" + getStoryUuid() + ", mediaUuid=" + getMediaUuid() + "}";
    }
}
