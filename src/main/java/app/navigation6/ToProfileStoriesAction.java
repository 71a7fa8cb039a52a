/*
 * Describes the navigation action R.id.toProfileStories with a required uuid, an optional
 * CalculatedPositionsArgs and a boolean fromDb. The constructor stores uuid and an explicit null
 * for calculatedPositions, and leaves fromDb unset. getArguments writes all three keys, taking the
 * storage type for calculatedPositions from its class and writing false for an unset fromDb.
 * equals and hashCode compare key presence and values from the map.
 */
package app.navigation6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.CalculatedPositionsArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileStoriesAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToProfileStoriesAction(String str) {
        if (str != null) {
            // The uuid is stored only after the null check; a null uuid never reaches the map.
            this.arguments.put("uuid", str);
            // calculatedPositions is seeded as a key with a null value, so the bundle carries the
            // key and equals sees it as present.
            this.arguments.put("calculatedPositions", null);
            return;
        }
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("uuid")) {
            bundle.putString("uuid", (String) this.arguments.get("uuid"));
        }
        if (this.arguments.containsKey("calculatedPositions")) {
            CalculatedPositionsArgs calculatedPositionsArgs = (CalculatedPositionsArgs) this.arguments.get("calculatedPositions");
            // With the constructor's null value this branch is taken whatever the class, and a
            // null Parcelable is written.
            if (Parcelable.class.isAssignableFrom(CalculatedPositionsArgs.class) || calculatedPositionsArgs == null) {
                bundle.putParcelable("calculatedPositions", (Parcelable) Parcelable.class.cast(calculatedPositionsArgs));
            } else if (Serializable.class.isAssignableFrom(CalculatedPositionsArgs.class)) {
                bundle.putSerializable("calculatedPositions", (Serializable) Serializable.class.cast(calculatedPositionsArgs));
            } else {
                throw new UnsupportedOperationException(CalculatedPositionsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("fromDb")) {
            // The stored Boolean is unboxed, so a null put into the map directly under fromDb
            // would throw NullPointerException.
            bundle.putBoolean("fromDb", ((Boolean) this.arguments.get("fromDb")).booleanValue());
        } else {
            // An unset fromDb is written as false, so the bundle has this key in both branches.
            bundle.putBoolean("fromDb", false);
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.toProfileStories;
    }

    public final CalculatedPositionsArgs getCalculatedPositions() {
        return (CalculatedPositionsArgs) this.arguments.get("calculatedPositions");
    }

    /**
     * Reads only the map; an absent value reads as false, matching the bundle default.
     */
    public final boolean getFromDb() {
        return this.arguments.containsKey("fromDb") && ((Boolean) this.arguments.get("fromDb")).booleanValue();
    }

    public final String getUuid() {
        return (String) this.arguments.get("uuid");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ToProfileStoriesAction toProfileStoriesAction = (ToProfileStoriesAction) obj;
            if (this.arguments.containsKey("uuid") != toProfileStoriesAction.arguments.containsKey("uuid")) {
                return false;
            }
            if (getUuid() != null) {
                if (!getUuid().equals(toProfileStoriesAction.getUuid())) {
                    return false;
                }
            } else if (toProfileStoriesAction.getUuid() != null) {
                return false;
            }
            if (this.arguments.containsKey("calculatedPositions") != toProfileStoriesAction.arguments.containsKey("calculatedPositions")) {
                return false;
            }
            if (getCalculatedPositions() != null) {
                if (!getCalculatedPositions().equals(toProfileStoriesAction.getCalculatedPositions())) {
                    return false;
                }
            } else if (toProfileStoriesAction.getCalculatedPositions() != null) {
                return false;
            }
            // An action with fromDb never set is not equal to one where it was set to false,
            // though getFromDb returns false for both.
            return this.arguments.containsKey("fromDb") == toProfileStoriesAction.arguments.containsKey("fromDb") && getFromDb() == toProfileStoriesAction.getFromDb();
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // With null uuid, null positions and fromDb false, the inner value is ((31 + 0) * 31 + 0)
        // * 31 + 0 = 29791, and the return adds 29791 * 31 = 923521 to the action id.
        int hashCode = ((((31 + (getUuid() != null ? getUuid().hashCode() : 0)) * 31) + (getCalculatedPositions() != null ? getCalculatedPositions().hashCode() : 0)) * 31) + (getFromDb() ? 1 : 0);
        return (hashCode * 31) + R.id.toProfileStories;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ToProfileStories(actionId=" + R.id.toProfileStories + "){uuid=" + getUuid() + ", calculatedPositions=" + getCalculatedPositions() + ", fromDb=" + getFromDb() + "}";
    }
}
