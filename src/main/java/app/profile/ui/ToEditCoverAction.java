/*
 * Carries a storyUuid string to the destination with id R.id.to_edit_cover and packs it into a
 * Bundle for the navigation library. storyUuid is not checked, so null is accepted and passed on.
 * Equality and hashing cover the value, and the hash also covers the action id.
 */
package app.profile.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToEditCoverAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToEditCoverAction(String str) {
        // No null check: a null storyUuid is stored, so the key exists with a null value.
        arguments.put("storyUuid", str);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor always puts the key, so even a null storyUuid is copied into the bundle
        // as a null string.
        if (arguments.containsKey("storyUuid")) {
            bundle.putString("storyUuid", (String) arguments.get("storyUuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_edit_cover;
    }

    public String getStoryUuid() {
        return (String) arguments.get("storyUuid");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ToEditCoverAction that = (ToEditCoverAction) obj;
        if (arguments.containsKey("storyUuid") != that.arguments.containsKey("storyUuid")) {
            return false;
        }
        // Null-safe comparison: two null storyUuids are equal, and a null and a non-null are not.
        if (getStoryUuid() != null ? !getStoryUuid().equals(that.getStoryUuid()) : that.getStoryUuid() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null storyUuid counts as 0, so it hashes to 31*31 + action id = 961 + action id.
        result = 31 * result + (getStoryUuid() != null ? getStoryUuid().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ToEditCover(actionId=" + getActionId() + "){"
                + "storyUuid=" + getStoryUuid()
                + "}";
    }
}
