/*
 * Carries a required uuid string, an optional CalculatedPositionsArgs and a fromDb flag to the
 * destination with id R.id.to_user_stories, and packs them into a Bundle. The constructor never
 * stores fromDb, so getArguments and getFromDb both fall back to true unless the flag is put into
 * the public arguments map. The getters, equals and hashCode all read that one map.
 */
package app.profile.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.CalculatedPositionsArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ToUserStoriesAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToUserStoriesAction(String str, CalculatedPositionsArgs calculatedPositionsArgs) {
        // Only uuid is checked. calculatedPositions may be null and is then stored as a present
        // key with a null value.
        if (str != null) {
            arguments.put("uuid", str);
            arguments.put("calculatedPositions", calculatedPositionsArgs);
            return;
        }
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // fromDb defaults to true here, the same default getFromDb uses, so the bundle and the
        // getter agree.
        if (arguments.containsKey("fromDb")) {
            bundle.putBoolean("fromDb", ((Boolean) arguments.get("fromDb")).booleanValue());
        } else {
            bundle.putBoolean("fromDb", true);
        }
        if (arguments.containsKey("uuid")) {
            bundle.putString("uuid", (String) arguments.get("uuid"));
        }
        if (arguments.containsKey("calculatedPositions")) {
            CalculatedPositionsArgs calculatedPositionsArgs = (CalculatedPositionsArgs) arguments.get("calculatedPositions");
            // Writes calculatedPositions as a Parcelable when the type is Parcelable or the value
            // is null, else as a Serializable, and it throws when the type is neither; a null
            // value thus goes in as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(CalculatedPositionsArgs.class) || calculatedPositionsArgs == null) {
                bundle.putParcelable("calculatedPositions", (Parcelable) Parcelable.class.cast(calculatedPositionsArgs));
            } else if (Serializable.class.isAssignableFrom(CalculatedPositionsArgs.class)) {
                bundle.putSerializable("calculatedPositions", (Serializable) Serializable.class.cast(calculatedPositionsArgs));
            } else {
                throw new UnsupportedOperationException(CalculatedPositionsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_user_stories;
    }

    public boolean getFromDb() {
        // An absent key means true. A present key is unboxed, so it must hold a non-null Boolean.
        if (!arguments.containsKey("fromDb")) {
            return true;
        }
        return ((Boolean) arguments.get("fromDb")).booleanValue();
    }

    public String getUuid() {
        return (String) arguments.get("uuid");
    }

    public CalculatedPositionsArgs getCalculatedPositions() {
        return (CalculatedPositionsArgs) arguments.get("calculatedPositions");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ToUserStoriesAction that = (ToUserStoriesAction) obj;
        // Presence is compared before the value, so an instance holding fromDb=true still differs
        // from one that relies on the default true.
        if (arguments.containsKey("fromDb") != that.arguments.containsKey("fromDb")) {
            return false;
        }
        if (getFromDb() != that.getFromDb()) {
            return false;
        }
        if (arguments.containsKey("uuid") != that.arguments.containsKey("uuid")) {
            return false;
        }
        if (getUuid() != null ? !getUuid().equals(that.getUuid()) : that.getUuid() != null) {
            return false;
        }
        if (arguments.containsKey("calculatedPositions") != that.arguments.containsKey("calculatedPositions")) {
            return false;
        }
        // Uses the equals of CalculatedPositionsArgs; two null values match.
        if (getCalculatedPositions() != null ? !getCalculatedPositions().equals(that.getCalculatedPositions()) : that.getCalculatedPositions() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The flag adds 1 or 0. With the default true, uuid "a" and no positions: 31+1 = 32, then
        // 31*32+97 = 1089, then 31*1089 = 33759, then 31*33759 + action id.
        result = 31 * result + (getFromDb() ? 1 : 0);
        result = 31 * result + (getUuid() != null ? getUuid().hashCode() : 0);
        result = 31 * result + (getCalculatedPositions() != null ? getCalculatedPositions().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ToUserStories(actionId=" + getActionId() + "){"
                + "fromDb=" + getFromDb()
                + ", uuid=" + getUuid()
                + ", calculatedPositions=" + getCalculatedPositions()
                + "}";
    }
}
