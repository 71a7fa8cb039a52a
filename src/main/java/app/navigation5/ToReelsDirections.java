/*
 * Navigation directions for the toReels action, carrying a required StoryArg named headerStory.
 * The constructor stores it in the argument map. getArguments writes it into a Bundle as a
 * Parcelable or a Serializable, depending on which StoryArg implements. equals, hashCode and
 * toString are derived from getHeaderStory and the action id.
 */
package app.navigation5;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.search.args.StoryArg;

import java.io.Serializable;
import java.util.HashMap;

public final class ToReelsDirections implements NavDirections {

  /**
   * Holds headerStory under its argument name; getHeaderStory casts the raw value back to
   * StoryArg.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ToReelsDirections(StoryArg headerStory) {
    // Refusing null here means getArguments never reaches the null branch for a map left as the
    // constructor filled it.
    if (headerStory == null) {
      throw new IllegalArgumentException("Argument \"headerStory\" is marked as non-null but was passed a null value.");
    }

    this.arguments.put("headerStory", headerStory);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("headerStory")) {
      StoryArg headerStory = (StoryArg) arguments.get("headerStory");
      // Parcelable is tested first, so a StoryArg implementing both is stored as Parcelable; if it
      // implements neither, each call throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(StoryArg.class) || headerStory == null) {
        __result.putParcelable("headerStory", (Parcelable) Parcelable.class.cast(headerStory));
      } else if (Serializable.class.isAssignableFrom(StoryArg.class)) {
        __result.putSerializable("headerStory", (Serializable) Serializable.class.cast(headerStory));
      } else {
        throw new UnsupportedOperationException(StoryArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // When headerStory is absent no key is written at all, unlike the flips key in
    // ToDetailedFlipsDirections.
    return __result;
  }

  @Override
  @IdRes
  public int getActionId() {
    return R.id.toReels;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public StoryArg getHeaderStory() {
    return (StoryArg) arguments.get("headerStory");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToReelsDirections that = (ToReelsDirections) object;
    // Presence is compared first, and then StoryArg's own equals decides.
    if (arguments.containsKey("headerStory") != that.arguments.containsKey("headerStory")) {
      return false;
    }
    if (getHeaderStory() != null ? !getHeaderStory().equals(that.getHeaderStory()) : that.getHeaderStory() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Result is 31 * (31 + headerStory hash) + action id, so it depends on StoryArg.hashCode
    // agreeing with its equals.
    result = 31 * result + (getHeaderStory() != null ? getHeaderStory().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToReels(actionId=" + getActionId() + "){"
        + "headerStory=" + getHeaderStory()
        + "}";
  }
}
