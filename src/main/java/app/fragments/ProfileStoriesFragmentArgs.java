/*
 * Parses and holds the navigation arguments for a profile stories screen: a required non-null uuid
 * string, a required calculatedPositions value, and an optional fromDb flag that defaults to
 * false. Either fromBundle or fromSavedStateHandle fills the shared arguments map, and throws
 * IllegalArgumentException when a required key is missing. The typed getters, equals, hashCode and
 * toString all read back from that map. Values are kept under the same keys the source used, so a
 * getter returns whatever the factory stored.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.NavArgs;

import com.torribex.live.presentation.fragments.profile.CalculatedPositionsArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ProfileStoriesFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. The getters cast entries back to their declared types, so each key may
   * only hold its declared type.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static ProfileStoriesFragmentArgs fromBundle(Bundle bundle) {
    ProfileStoriesFragmentArgs __result = new ProfileStoriesFragmentArgs();
    // Set before any read so the bundle can rebuild CalculatedPositionsArgs, an app class, when it
    // was stored as a Parcelable or Serializable.
    bundle.setClassLoader(ProfileStoriesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("uuid")) {
      String uuid;
      uuid = bundle.getString("uuid");
      if (uuid == null) {
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("uuid", uuid);
    } else {
      throw new IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("calculatedPositions")) {
      CalculatedPositionsArgs calculatedPositions;
      // The test is on the declared class, not the value, so it passes or fails the same way on
      // every call. The entry itself is not null-checked, so a present key holding null is
      // accepted.
      if (Parcelable.class.isAssignableFrom(CalculatedPositionsArgs.class) || Serializable.class.isAssignableFrom(CalculatedPositionsArgs.class)) {
        calculatedPositions = (CalculatedPositionsArgs) bundle.get("calculatedPositions");
      } else {
        throw new UnsupportedOperationException(CalculatedPositionsArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("calculatedPositions", calculatedPositions);
    } else {
      throw new IllegalArgumentException("Required argument \"calculatedPositions\" is missing and does not have an android:defaultValue");
    }
    // An absent fromDb is stored as false, so after either factory the key is always present and
    // getFromDb can unbox it.
    if (bundle.containsKey("fromDb")) {
      boolean fromDb;
      fromDb = bundle.getBoolean("fromDb");
      __result.arguments.put("fromDb", fromDb);
    } else {
      __result.arguments.put("fromDb", false);
    }
    return __result;
  }

  /**
   * Same rules as fromBundle, but with no class loader or interface test. The casts throw
   * ClassCastException if a key holds a value of another type.
   */
  @SuppressWarnings("unchecked")
  public static ProfileStoriesFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    ProfileStoriesFragmentArgs __result = new ProfileStoriesFragmentArgs();
    if (savedStateHandle.contains("uuid")) {
      String uuid;
      uuid = (String) savedStateHandle.get("uuid");
      if (uuid == null) {
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("uuid", uuid);
    } else {
      throw new IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("calculatedPositions")) {
      CalculatedPositionsArgs calculatedPositions;
      calculatedPositions = (CalculatedPositionsArgs) savedStateHandle.get("calculatedPositions");
      __result.arguments.put("calculatedPositions", calculatedPositions);
    } else {
      throw new IllegalArgumentException("Required argument \"calculatedPositions\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("fromDb")) {
      boolean fromDb;
      fromDb = (boolean) savedStateHandle.get("fromDb");
      __result.arguments.put("fromDb", fromDb);
    } else {
      __result.arguments.put("fromDb", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getUuid() {
    return (String) arguments.get("uuid");
  }

  @SuppressWarnings("unchecked")
  public CalculatedPositionsArgs getCalculatedPositions() {
    return (CalculatedPositionsArgs) arguments.get("calculatedPositions");
  }

  @SuppressWarnings("unchecked")
  public boolean getFromDb() {
    return (boolean) arguments.get("fromDb");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProfileStoriesFragmentArgs that = (ProfileStoriesFragmentArgs) object;
    // Key presence is compared before values because the getters return null for a missing key,
    // which would otherwise match an explicitly stored null.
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
    if (arguments.containsKey("fromDb") != that.arguments.containsKey("fromDb")) {
      return false;
    }
    if (getFromDb() != that.getFromDb()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are folded with multiplier 31 in declaration order. For example, a null uuid, a null
    // calculatedPositions and fromDb true give 1, then 31, then 961, then 31*961+1 = 29792.
    int result = 1;
    result = 31 * result + (getUuid() != null ? getUuid().hashCode() : 0);
    result = 31 * result + (getCalculatedPositions() != null ? getCalculatedPositions().hashCode() : 0);
    result = 31 * result + (getFromDb() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProfileStoriesFragmentArgs{"
        + "uuid=" + getUuid()
        + ", calculatedPositions=" + getCalculatedPositions()
        + ", fromDb=" + getFromDb()
        + "}";
  }
}
