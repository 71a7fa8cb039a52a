/*
 * Describes the navigation action to the unauthProfileStory destination, carrying a required uuid,
 * a CalculatedPositionsArgs value and an array of StoryArg. The constructor checks only uuid for
 * null, stores the positions argument as given and always stores storyDays as null. So all three
 * keys are present in every instance built here. getArguments copies each present key into the
 * bundle, choosing parcelable or serializable storage for the positions argument by its class.
 */
package app.nav.unauthorized;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.CalculatedPositionsArgs;
import com.torribex.live.presentation.fragments.search.args.StoryArg;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public final class ToUnauthProfileStoryDirections implements NavDirections {
    /**
     * Keys are "uuid", "calculatedPositions" and "storyDays"; the getters cast on read, so a
     * stored value of the wrong type fails there.
     */
    public final HashMap arguments = new HashMap();

    public ToUnauthProfileStoryDirections(String str, CalculatedPositionsArgs args) {
        if (str != null) {
            this.arguments.put("uuid", str);
            this.arguments.put("calculatedPositions", args);
            // The key is put with a null value, so containsKey is true and getArguments writes a
            // null StoryArg array.
            this.arguments.put("storyDays", null);
            return;
        }
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
    }

    // Navigation action id.
    @Override
    public final int getActionId() {
        return R.id.action_to_unauthProfileStory;
    }

    // Argument bundle for the navigation action.
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("uuid")) {
            bundle.putString("uuid", (String) this.arguments.get("uuid"));
        }
        if (this.arguments.containsKey("calculatedPositions")) {
            CalculatedPositionsArgs args = (CalculatedPositionsArgs) this.arguments.get("calculatedPositions");
            // Null, or any value of a Parcelable class, goes to putParcelable; a non-null value of
            // a Serializable, non-Parcelable class goes to putSerializable; any other class throws
            // UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(CalculatedPositionsArgs.class) && args != null) {
                if (Serializable.class.isAssignableFrom(CalculatedPositionsArgs.class)) {
                    bundle.putSerializable("calculatedPositions", (Serializable) Serializable.class.cast(args));
                } else {
                    throw new UnsupportedOperationException(CalculatedPositionsArgs.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("calculatedPositions", (Parcelable) Parcelable.class.cast(args));
            }
        }
        if (this.arguments.containsKey("storyDays")) {
            bundle.putParcelableArray("storyDays", (StoryArg[]) this.arguments.get("storyDays"));
        }
        return bundle;
    }

    public final CalculatedPositionsArgs getCalculatedPositions() {
        return (CalculatedPositionsArgs) this.arguments.get("calculatedPositions");
    }

    public final StoryArg[] getStoryDays() {
        return (StoryArg[]) this.arguments.get("storyDays");
    }

    public final String getUuid() {
        return (String) this.arguments.get("uuid");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToUnauthProfileStoryDirections.class != object.getClass()) {
            return false;
        }
        ToUnauthProfileStoryDirections toUnauthProfileStoryDirections = (ToUnauthProfileStoryDirections) object;
        // Each argument is compared by key presence and then by value, with null equal only to
        // null.
        if (this.arguments.containsKey("uuid") != toUnauthProfileStoryDirections.arguments.containsKey("uuid")) {
            return false;
        }
        if (getUuid() == null ? toUnauthProfileStoryDirections.getUuid() != null : !getUuid().equals(toUnauthProfileStoryDirections.getUuid())) {
            return false;
        }
        if (this.arguments.containsKey("calculatedPositions") != toUnauthProfileStoryDirections.arguments.containsKey("calculatedPositions")) {
            return false;
        }
        if (getCalculatedPositions() == null ? toUnauthProfileStoryDirections.getCalculatedPositions() != null : !getCalculatedPositions().equals(toUnauthProfileStoryDirections.getCalculatedPositions())) {
            return false;
        }
        if (this.arguments.containsKey("storyDays") != toUnauthProfileStoryDirections.arguments.containsKey("storyDays")) {
            return false;
        }
        if (getStoryDays() == null ? toUnauthProfileStoryDirections.getStoryDays() != null : !getStoryDays().equals(toUnauthProfileStoryDirections.getStoryDays())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode gives 0 for a null array. So with a uuid hash of h and null positions
        // and storyDays, the result is (((h + 31) * 31) * 31) * 31 + actionId, that is (h + 31) *
        // 29791 + actionId.
        return (((((((getUuid() != null ? getUuid().hashCode() : 0) + 31) * 31) + (getCalculatedPositions() != null ? getCalculatedPositions().hashCode() : 0)) * 31) + Arrays.hashCode(getStoryDays())) * 31) + R.id.action_to_unauthProfileStory;
    }

    @Override
    public final String toString() {
        return "ToUnauthProfileStory(actionId=" + R.id.action_to_unauthProfileStory + "){uuid=" + getUuid() + ", calculatedPositions=" + getCalculatedPositions() + ", storyDays=" + getStoryDays() + "}";
    }
}
