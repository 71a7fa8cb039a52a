/*
 * Navigation directions for the toDetailedFlips action. The constructor puts the required
 * flipsUuid into an argument map, and getArguments turns that map into a Bundle, giving each
 * optional key a default when it was never set. The getters read the same map with the same
 * defaults. equals, hashCode and toString are built on those getters and getActionId, so two
 * instances holding equal values compare equal.
 */
package app.navigation5;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.flips.args.FlipsArg;

import java.io.Serializable;
import java.util.HashMap;

public final class ToDetailedFlipsDirections implements NavDirections {

  /**
   * Keyed by argument name with raw values, so each getter casts on read; this class only ever
   * puts flipsUuid, and every other key is read only when present.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ToDetailedFlipsDirections(String flipsUuid) {
    // Rejecting null here keeps the @NonNull promise of getFlipsUuid for a map left as the
    // constructor filled it.
    if (flipsUuid == null) {
      throw new IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.");
    }

    this.arguments.put("flipsUuid", flipsUuid);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("flipsUuid")) {
      String flipsUuid = (String) arguments.get("flipsUuid");
      __result.putString("flipsUuid", flipsUuid);
    }
    if (arguments.containsKey("flips")) {
      FlipsArg flips = (FlipsArg) arguments.get("flips");
      // A Parcelable FlipsArg takes the first branch, and so does a null value whatever the type;
      // a type that is neither Parcelable nor Serializable makes every call throw
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(FlipsArg.class) || flips == null) {
        __result.putParcelable("flips", (Parcelable) Parcelable.class.cast(flips));
      } else if (Serializable.class.isAssignableFrom(FlipsArg.class)) {
        __result.putSerializable("flips", (Serializable) Serializable.class.cast(flips));
      } else {
        throw new UnsupportedOperationException(FlipsArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Without a flips entry the key is still written, mapped to null, so readers find it
      // present.
      __result.putSerializable("flips", null);
    }
    if (arguments.containsKey("profileUuid")) {
      String profileUuid = (String) arguments.get("profileUuid");
      __result.putString("profileUuid", profileUuid);
    } else {
      // A missing profileUuid becomes an empty string, the same default getProfileUuid returns.
      __result.putString("profileUuid", "");
    }
    if (arguments.containsKey("postponeEnterTransition")) {
      // Unboxing cast: a stored null Boolean would throw NullPointerException here.
      boolean postponeEnterTransition = (boolean) arguments.get("postponeEnterTransition");
      __result.putBoolean("postponeEnterTransition", postponeEnterTransition);
    } else {
      __result.putBoolean("postponeEnterTransition", false);
    }
    if (arguments.containsKey("fromDb")) {
      boolean fromDb = (boolean) arguments.get("fromDb");
      __result.putBoolean("fromDb", fromDb);
    } else {
      __result.putBoolean("fromDb", false);
    }
    return __result;
  }

  @Override
  @IdRes
  public int getActionId() {
    return R.id.toDetailedFlips;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getFlipsUuid() {
    return (String) arguments.get("flipsUuid");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public FlipsArg getFlips() {
    return (FlipsArg) arguments.get("flips");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProfileUuid() {
    if (!arguments.containsKey("profileUuid")) {
      return "";
    }
    return (String) arguments.get("profileUuid");
  }

  @SuppressWarnings("unchecked")
  public boolean getPostponeEnterTransition() {
    // False unless the key is present and its value is true.
    return arguments.containsKey("postponeEnterTransition") && (boolean) arguments.get("postponeEnterTransition");
  }

  @SuppressWarnings("unchecked")
  public boolean getFromDb() {
    return arguments.containsKey("fromDb") && (boolean) arguments.get("fromDb");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToDetailedFlipsDirections that = (ToDetailedFlipsDirections) object;
    // Presence is compared before value, so an entry set explicitly to its default differs from an
    // absent one, e.g. fromDb put as false versus never put.
    if (arguments.containsKey("flipsUuid") != that.arguments.containsKey("flipsUuid")) {
      return false;
    }
    if (getFlipsUuid() != null ? !getFlipsUuid().equals(that.getFlipsUuid()) : that.getFlipsUuid() != null) {
      return false;
    }
    if (arguments.containsKey("flips") != that.arguments.containsKey("flips")) {
      return false;
    }
    if (getFlips() != null ? !getFlips().equals(that.getFlips()) : that.getFlips() != null) {
      return false;
    }
    if (arguments.containsKey("profileUuid") != that.arguments.containsKey("profileUuid")) {
      return false;
    }
    if (getProfileUuid() != null ? !getProfileUuid().equals(that.getProfileUuid()) : that.getProfileUuid() != null) {
      return false;
    }
    if (arguments.containsKey("postponeEnterTransition") != that.arguments.containsKey("postponeEnterTransition")) {
      return false;
    }
    if (getPostponeEnterTransition() != that.getPostponeEnterTransition()) {
      return false;
    }
    if (arguments.containsKey("fromDb") != that.arguments.containsKey("fromDb")) {
      return false;
    }
    return getFromDb() == that.getFromDb();
  }

  @Override
  public int hashCode() {
    // Fold with multiplier 31 over the getter values in the order equals checks them, then the
    // action id; absent booleans read as false and add 0, true adds 1.
    int result = 1;
    result = 31 * result + (getFlipsUuid() != null ? getFlipsUuid().hashCode() : 0);
    result = 31 * result + (getFlips() != null ? getFlips().hashCode() : 0);
    result = 31 * result + (getProfileUuid() != null ? getProfileUuid().hashCode() : 0);
    result = 31 * result + (getPostponeEnterTransition() ? 1 : 0);
    result = 31 * result + (getFromDb() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Uses the getters, so unset optional keys print their defaults rather than being left out.
    return "ToDetailedFlips(actionId=" + getActionId() + "){"
        + "flipsUuid=" + getFlipsUuid()
        + ", flips=" + getFlips()
        + ", profileUuid=" + getProfileUuid()
        + ", postponeEnterTransition=" + getPostponeEnterTransition()
        + ", fromDb=" + getFromDb()
        + "}";
  }
}
