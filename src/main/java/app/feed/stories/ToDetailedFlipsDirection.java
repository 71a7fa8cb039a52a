/*
 * Describes a navigation action that needs a flips id and a profile id and can also carry a flips
 * argument and two boolean flags. The constructor checks both ids for null and puts them into the
 * argument map. The other three keys are never put here, so they reach getArguments only when a
 * caller adds them to the public map. getArguments converts the map into a Bundle with fixed
 * defaults: null for flips and false for both flags. The getters, equals, hashCode and toString
 * all read the same map.
 */
package app.feed.stories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.flips.args.FlipsArg;

import java.io.Serializable;
import java.util.HashMap;

public final class ToDetailedFlipsDirection implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * The flips id is checked first, so when both ids are null the exception names flipsUuid.
   */
  public ToDetailedFlipsDirection(String flipsUuid, String profileUuid) {
    if (flipsUuid == null) {
      throw new IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("flipsUuid", flipsUuid);
    if (profileUuid == null) {
      throw new IllegalArgumentException("Argument \"profileUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("profileUuid", profileUuid);
  }

  @Override
  public final Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("flipsUuid")) {
          String flipsUuid = (String) this.arguments.get("flipsUuid");
          __result.putString("flipsUuid", flipsUuid);
      }
      if (this.arguments.containsKey("profileUuid")) {
          String profileUuid = (String) this.arguments.get("profileUuid");
          __result.putString("profileUuid", profileUuid);
      }
      if (this.arguments.containsKey("flips")) {
          FlipsArg flips = (FlipsArg) this.arguments.get("flips");
          // Parcelable is chosen when FlipsArg implements it or the value is null, because
          // Parcelable.class.cast(null) returns null without error. Serializable is tried next,
          // and any other class throws UnsupportedOperationException when the Bundle is built, not
          // at construction.
          if (Parcelable.class.isAssignableFrom(FlipsArg.class) || flips == null) {
              __result.putParcelable("flips", (Parcelable) Parcelable.class.cast(flips));
          } else if (Serializable.class.isAssignableFrom(FlipsArg.class)) {
              __result.putSerializable("flips", (Serializable) Serializable.class.cast(flips));
          } else {
              throw new UnsupportedOperationException(FlipsArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
      } else {
          // An absent flips argument becomes an explicit null entry, so the Bundle always contains
          // the key.
          __result.putSerializable("flips", null);
      }
      if (this.arguments.containsKey("postponeEnterTransition")) {
          // A caller must have put a non-null Boolean under this key, since the value is unboxed
          // directly.
          boolean postponeEnterTransition = ((Boolean) this.arguments.get("postponeEnterTransition")).booleanValue();
          __result.putBoolean("postponeEnterTransition", postponeEnterTransition);
      } else {
          // Missing flags default to false, so the receiver always finds both flag keys in the
          // Bundle.
          __result.putBoolean("postponeEnterTransition", false);
      }
      if (this.arguments.containsKey("fromDb")) {
          boolean fromDb = ((Boolean) this.arguments.get("fromDb")).booleanValue();
          __result.putBoolean("fromDb", fromDb);
      } else {
          __result.putBoolean("fromDb", false);
      }

      return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.toDetailedFlips;
  }

  public final String getFlipsUuid() {
    return (String) this.arguments.get("flipsUuid");
  }

  public final String getProfileUuid() {
    return (String) this.arguments.get("profileUuid");
  }

  public final FlipsArg getFlips() {
    return (FlipsArg) this.arguments.get("flips");
  }

  public final boolean getPostponeEnterTransition() {
    // Returns false when the key is absent, which matches the default written into the Bundle;
    // getFromDb follows the same rule.
    return this.arguments.containsKey("postponeEnterTransition") && ((Boolean) this.arguments.get("postponeEnterTransition")).booleanValue();
  }

  public final boolean getFromDb() {
    return this.arguments.containsKey("fromDb") && ((Boolean) this.arguments.get("fromDb")).booleanValue();
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToDetailedFlipsDirection that = (ToDetailedFlipsDirection) object;
    if (this.arguments.containsKey("flipsUuid") != that.arguments.containsKey("flipsUuid")) {
        return false;
    }
    if (getFlipsUuid() != null ? !getFlipsUuid().equals(that.getFlipsUuid()) : that.getFlipsUuid() != null) {
        return false;
    }
    if (this.arguments.containsKey("profileUuid") != that.arguments.containsKey("profileUuid")) {
        return false;
    }
    if (getProfileUuid() != null ? !getProfileUuid().equals(that.getProfileUuid()) : that.getProfileUuid() != null) {
        return false;
    }
    if (this.arguments.containsKey("flips") != that.arguments.containsKey("flips")) {
        return false;
    }
    if (getFlips() != null ? !getFlips().equals(that.getFlips()) : that.getFlips() != null) {
        return false;
    }
    if (this.arguments.containsKey("postponeEnterTransition") != that.arguments.containsKey("postponeEnterTransition")) {
        return false;
    }
    // Flags are compared only after key presence, so an explicit false and an absent key are
    // unequal, though both getters return false.
    if (getPostponeEnterTransition() != that.getPostponeEnterTransition()) {
        return false;
    }
    if (this.arguments.containsKey("fromDb") != that.arguments.containsKey("fromDb")) {
        return false;
    }
    if (getFromDb() != that.getFromDb()) {
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Example: with every optional key absent, the flips term and both flag terms add 0, so only
    // the two ids and the action id shape the hash.
    int result = 1;
    result = 31 * result + (getFlipsUuid() != null ? getFlipsUuid().hashCode() : 0);
    result = 31 * result + (getProfileUuid() != null ? getProfileUuid().hashCode() : 0);
    result = 31 * result + (getFlips() != null ? getFlips().hashCode() : 0);
    result = 31 * result + (getPostponeEnterTransition() ? 1 : 0);
    result = 31 * result + (getFromDb() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ToDetailedFlips(actionId=" + getActionId() + "){" + "flipsUuid=" + getFlipsUuid() + ", " + "profileUuid=" + getProfileUuid() + ", " + "flips=" + getFlips() + ", " + "postponeEnterTransition=" + getPostponeEnterTransition() + ", " + "fromDb=" + getFromDb() + "}";
  }
}
