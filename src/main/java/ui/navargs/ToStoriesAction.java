/*
 * Navigation directions for the to_stories action, carrying a story id, a CalculatedPositionsArgs
 * value and a fromDb flag. The constructor stores the id and positions but not fromDb, so
 * getArguments and getFromDb both fall back to true unless a caller adds the key to the public
 * map. equals, hashCode and toString walk the same three keys, and hashCode also mixes in the
 * action id.
 */
package ui.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.CalculatedPositionsArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ToStoriesAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToStoriesAction(@NonNull String uuid,
      @NonNull CalculatedPositionsArgs calculatedPositions) {
    // Only uuid is null-checked; calculatedPositions is stored even when null.
    if (uuid == null) {
      throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
    }
    arguments.put("uuid", uuid);
    arguments.put("calculatedPositions", calculatedPositions);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fromDb")) {
      // Unboxed from the raw map; a non-Boolean value under this key throws ClassCastException.
      boolean fromDb = (boolean) arguments.get("fromDb");
      __result.putBoolean("fromDb", fromDb);
    } else {
      // Default true is written when the flag was never put, the same value getFromDb returns.
      __result.putBoolean("fromDb", true);
    }
    if (arguments.containsKey("uuid")) {
      String uuid = (String) arguments.get("uuid");
      __result.putString("uuid", uuid);
    }
    if (arguments.containsKey("calculatedPositions")) {
      CalculatedPositionsArgs calculatedPositions = (CalculatedPositionsArgs) arguments.get("calculatedPositions");
      // The type, not the value, picks the put call: a Parcelable type uses putParcelable,
      // otherwise a Serializable one uses putSerializable. A null value takes the Parcelable path,
      // since casting null succeeds, and is stored as null.
      if (Parcelable.class.isAssignableFrom(CalculatedPositionsArgs.class) || calculatedPositions == null) {
        __result.putParcelable("calculatedPositions", (Parcelable) Parcelable.class.cast(calculatedPositions));
      } else if (Serializable.class.isAssignableFrom(CalculatedPositionsArgs.class)) {
        __result.putSerializable("calculatedPositions", (Serializable) Serializable.class.cast(calculatedPositions));
      } else {
        // Reached only when the type is neither Parcelable nor Serializable and the value is
        // non-null.
        throw new UnsupportedOperationException(CalculatedPositionsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  public int getActionId() {
    return R.id.to_stories;
  }

  @SuppressWarnings("unchecked")
  public boolean getFromDb() {
    return arguments.containsKey("fromDb") ? (boolean) arguments.get("fromDb") : true;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUuid() {
    return (String) arguments.get("uuid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CalculatedPositionsArgs getCalculatedPositions() {
    return (CalculatedPositionsArgs) arguments.get("calculatedPositions");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToStoriesAction that = (ToStoriesAction) object;
    // Presence is checked before values, so a map without fromDb differs from one that holds true,
    // although both getFromDb calls return true.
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
    if (getCalculatedPositions() != null ? !getCalculatedPositions().equals(that.getCalculatedPositions()) : that.getCalculatedPositions() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The flag counts as 1 or 0; for example the default true gives 31*1+1 = 32 before uuid is
    // added.
    result = 31 * result + (getFromDb() ? 1 : 0);
    result = 31 * result + (getUuid() != null ? getUuid().hashCode() : 0);
    result = 31 * result + (getCalculatedPositions() != null ? getCalculatedPositions().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToStories(actionId=" + getActionId() + "){"
        + "fromDb=" + getFromDb()
        + ", uuid=" + getUuid()
        + ", calculatedPositions=" + getCalculatedPositions()
        + "}";
  }
}
