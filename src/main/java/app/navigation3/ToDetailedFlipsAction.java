/*
 * Packs a flips UUID and a profile UUID into a NavDirections object for the toDetailedFlips
 * action. The constructor fills the shared arguments map. getArguments(), the getters, equals,
 * hashCode and toString all read that same map again on each call, so whatever it holds at call
 * time decides each result.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation action carrying two required UUID strings. getArguments() turns them into the destination's
 * argument bundle, and getActionId() returns the action id.
 */
@SuppressWarnings("ALL")
public final class ToDetailedFlipsAction implements NavDirections {
  /**
   * This map is public and mutable, so keys put here after construction flow into getArguments(), equals and
   * hashCode.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Each UUID is checked before it is stored. A null initialFlipsUuid throws before anything is
   * put, and a null profileUuid throws after the first entry is already in the map of an object
   * that is never returned.
   */
  public ToDetailedFlipsAction(@NonNull String initialFlipsUuid, @NonNull String profileUuid) {
    if (initialFlipsUuid == null) {
      throw new IllegalArgumentException("Argument \"initialFlipsUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("initialFlipsUuid", initialFlipsUuid);
    if (profileUuid == null) {
      throw new IllegalArgumentException("Argument \"profileUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("profileUuid", profileUuid);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // Only keys present in the map are copied, so a key removed from the public map after
    // construction leaves that string out of the bundle instead of writing null.
    if (arguments.containsKey("initialFlipsUuid")) {
      String initialFlipsUuid = (String) arguments.get("initialFlipsUuid");
      __outBundle.putString("initialFlipsUuid", initialFlipsUuid);
    }
    if (arguments.containsKey("profileUuid")) {
      String profileUuid = (String) arguments.get("profileUuid");
      __outBundle.putString("profileUuid", profileUuid);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.toDetailedFlips;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getInitialFlipsUuid() {
    return (String) arguments.get("initialFlipsUuid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProfileUuid() {
    return (String) arguments.get("profileUuid");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToDetailedFlipsAction that = (ToDetailedFlipsAction) object;
    // The containsKey comparison separates a missing key from a key mapped to null, since get
    // returns null for both and the value check below would treat them as equal.
    if (arguments.containsKey("initialFlipsUuid") != that.arguments.containsKey("initialFlipsUuid")) {
      return false;
    }
    if (getInitialFlipsUuid() != null ? !getInitialFlipsUuid().equals(that.getInitialFlipsUuid()) : that.getInitialFlipsUuid() != null) {
      return false;
    }
    if (arguments.containsKey("profileUuid") != that.arguments.containsKey("profileUuid")) {
      return false;
    }
    if (getProfileUuid() != null ? !getProfileUuid().equals(that.getProfileUuid()) : that.getProfileUuid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the three steps give 29791 + 961*h1 + 31*h2 + actionId in wrapping int
    // arithmetic, with 0 used for a missing or null UUID.
    result = 31 * result + (getInitialFlipsUuid() != null ? getInitialFlipsUuid().hashCode() : 0);
    result = 31 * result + (getProfileUuid() != null ? getProfileUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToDetailedFlips(actionId=" + getActionId() + "){"
        + "initialFlipsUuid=" + getInitialFlipsUuid()
        + ", profileUuid=" + getProfileUuid()
        + "}";
  }
}
