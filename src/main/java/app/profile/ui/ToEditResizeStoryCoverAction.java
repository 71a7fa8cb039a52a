/*
 * Describes a navigation step to a fixed destination carrying a story identifier string and a
 * cover path string. The constructor rejects null for either one and stores both in the arguments
 * map. getArguments copies them into a fresh Bundle, and the getters, equals, hashCode and
 * toString read the same map. Neither string is checked for emptiness or format, so an empty
 * identifier or path is carried as is.
 */
package app.profile.ui;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToEditResizeStoryCoverAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToEditResizeStoryCoverAction(String storyUuid, String storyCoverPath) {
        // storyUuid is checked before storyCoverPath, so when both are null the error names
        // storyUuid.
        if (storyUuid == null) {
            throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("storyUuid", storyUuid);
        if (storyCoverPath == null) {
            throw new IllegalArgumentException("Argument \"storyCoverPath\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("storyCoverPath", storyCoverPath);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Both keys are always present after construction. Each is written to the Bundle under the
        // same name the map uses.
        if (arguments.containsKey("storyUuid")) {
            String storyUuid = (String) arguments.get("storyUuid");
            __result.putString("storyUuid", storyUuid);
        }
        if (arguments.containsKey("storyCoverPath")) {
            String storyCoverPath = (String) arguments.get("storyCoverPath");
            __result.putString("storyCoverPath", storyCoverPath);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.toEditResizeStoryCover;
    }

    @SuppressWarnings("unchecked")
    public String getStoryUuid() {
        return (String) arguments.get("storyUuid");
    }

    @SuppressWarnings("unchecked")
    public String getStoryCoverPath() {
        return (String) arguments.get("storyCoverPath");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ToEditResizeStoryCoverAction that = (ToEditResizeStoryCoverAction) object;
        if (arguments.containsKey("storyUuid") != that.arguments.containsKey("storyUuid")) {
            return false;
        }
        if (getStoryUuid() != null ? !getStoryUuid().equals(that.getStoryUuid()) : that.getStoryUuid() != null) {
            return false;
        }
        if (arguments.containsKey("storyCoverPath") != that.arguments.containsKey("storyCoverPath")) {
            return false;
        }
        if (getStoryCoverPath() != null ? !getStoryCoverPath().equals(that.getStoryCoverPath()) : that.getStoryCoverPath() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the two string hashes with a multiplier of 31 and then adds the destination id.
        // Equal strings sent to this destination always hash alike.
        int result = 1;
        result = 31 * result + (getStoryUuid() != null ? getStoryUuid().hashCode() : 0);
        result = 31 * result + (getStoryCoverPath() != null ? getStoryCoverPath().hashCode() : 0);
        result = 31 * result + R.id.toEditResizeStoryCover;
        return result;
    }

    @Override
    public String toString() {
        return "ToEditResizeStoryCover(actionId="
                + R.id.toEditResizeStoryCover
                + "){"
                + "storyUuid="
                + getStoryUuid()
                + ", storyCoverPath="
                + getStoryCoverPath()
                + "}";
    }
}
