/*
 * Navigation directions for the profile-stories action, carrying a uuid, optional calculated
 * positions and a fromDb flag in a public map. The constructor puts all three keys, so
 * getArguments, the getters, equals and hashCode find them unless a caller removes one; callers
 * can change positions or the flag by putting new values into that same map.
 */
package app.nav.args;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.CalculatedPositionsArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileStoriesDirections implements NavDirections {
    public final HashMap arguments;

    /**
     * The uuid is stored as given with no null check; positions start as null and fromDb as false.
     */
    public ToProfileStoriesDirections(String str) {
        this.arguments = new HashMap();
        this.arguments.put("uuid", str);
        this.arguments.put("calculatedPositions", null);
        this.arguments.put("fromDb", false);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("uuid")) {
            bundle.putString("uuid", (String) this.arguments.get("uuid"));
        }
        if (this.arguments.containsKey("calculatedPositions")) {
            CalculatedPositionsArgs calculatedPositionsArgs = (CalculatedPositionsArgs) this.arguments.get("calculatedPositions");
            // A null positions value, the constructor's default, takes the putParcelable branch
            // whatever the class implements; a non-null value goes by whether
            // CalculatedPositionsArgs is Parcelable, then Serializable, else
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(CalculatedPositionsArgs.class) || calculatedPositionsArgs == null) {
                bundle.putParcelable("calculatedPositions", (Parcelable) Parcelable.class.cast(calculatedPositionsArgs));
            } else if (Serializable.class.isAssignableFrom(CalculatedPositionsArgs.class)) {
                bundle.putSerializable("calculatedPositions", (Serializable) Serializable.class.cast(calculatedPositionsArgs));
            } else {
                throw new UnsupportedOperationException(CalculatedPositionsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("fromDb")) {
            // Unboxing throws NullPointerException if a caller stored null under fromDb; the else
            // branch runs only if the key was removed.
            bundle.putBoolean("fromDb", ((Boolean) this.arguments.get("fromDb")).booleanValue());
        } else {
            bundle.putBoolean("fromDb", false);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_profile_stories;
    }

    public CalculatedPositionsArgs getCalculatedPositions() {
        return (CalculatedPositionsArgs) this.arguments.get("calculatedPositions");
    }

    public boolean isFromDb() {
        // Relies on the constructor having stored false; a removed or null entry makes the
        // unboxing throw NullPointerException.
        return ((Boolean) this.arguments.get("fromDb")).booleanValue();
    }

    public String getUuid() {
        return (String) this.arguments.get("uuid");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToProfileStoriesDirections toProfileStoriesDirections = (ToProfileStoriesDirections) obj;
        // Each field is compared only after both maps agree on holding its key, in the order uuid,
        // positions, fromDb.
        if (this.arguments.containsKey("uuid") != toProfileStoriesDirections.arguments.containsKey("uuid")) {
            return false;
        }
        if (getUuid() == null ? toProfileStoriesDirections.getUuid() != null : !getUuid().equals(toProfileStoriesDirections.getUuid())) {
            return false;
        }
        if (this.arguments.containsKey("calculatedPositions") != toProfileStoriesDirections.arguments.containsKey("calculatedPositions")) {
            return false;
        }
        if (getCalculatedPositions() == null ? toProfileStoriesDirections.getCalculatedPositions() != null : !getCalculatedPositions().equals(toProfileStoriesDirections.getCalculatedPositions())) {
            return false;
        }
        if (this.arguments.containsKey("fromDb") != toProfileStoriesDirections.arguments.containsKey("fromDb")) {
            return false;
        }
        return isFromDb() == toProfileStoriesDirections.isFromDb();
    }

    public int hashCode() {
        // Folds uuid, positions and the flag in with multiplier 31: null uuid and positions with
        // fromDb true give 961, then 961 * 31 + 1 = 29792, then 29792 * 31 = 923552, plus the
        // action id.
        return (((((((getUuid() != null ? getUuid().hashCode() : 0) + 31) * 31) + (getCalculatedPositions() != null ? getCalculatedPositions().hashCode() : 0)) * 31) + (isFromDb() ? 1 : 0)) * 31) + R.id.action_to_profile_stories;
    }

    public String toString() {
        return "ToProfileStories(actionId=" + R.id.action_to_profile_stories + "){uuid=" + getUuid() + ", calculatedPositions=" + getCalculatedPositions() + ", fromDb=" + isFromDb() + "}";
    }
}
