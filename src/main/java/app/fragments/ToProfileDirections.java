/*
 * Describes the navigation action R.id.to_profile with one optional boolean, isOppenedByBottomBar,
 * read from the arguments map. Both the getter and getArguments fall back to false when the key is
 * absent, so the Bundle always carries the flag.
 */
package app.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToProfileDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public boolean getIsOppenedByBottomBar() {
    if (!arguments.containsKey("isOppenedByBottomBar")) {
      return false;
    }
    return (boolean) arguments.get("isOppenedByBottomBar");
  }

  @Override
  public int getActionId() {
    return R.id.to_profile;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isOppenedByBottomBar")) {
      boolean isOppenedByBottomBar = (boolean) arguments.get("isOppenedByBottomBar");
      __result.putBoolean("isOppenedByBottomBar", isOppenedByBottomBar);
    } else {
      __result.putBoolean("isOppenedByBottomBar", false);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToProfileDirections that = (ToProfileDirections) object;
    // Key presence is compared too, so an instance holding an explicit false is not equal to one
    // without the key, even though both produce the same Bundle.
    if (arguments.containsKey("isOppenedByBottomBar") != that.arguments.containsKey("isOppenedByBottomBar")) {
      return false;
    }
    if (getIsOppenedByBottomBar() != that.getIsOppenedByBottomBar()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A true flag contributes 1. For example, a false flag gives 31*31 = 961 plus the action id.
    result = 31 * result + (getIsOppenedByBottomBar() ? 1 : 0);
    result = 31 * result + R.id.to_profile;
    return result;
  }

  @Override
  public String toString() {
    return "ToProfile(actionId=" + R.id.to_profile + "){"
        + "isOppenedByBottomBar=" + getIsOppenedByBottomBar()
        + "}";
  }
}
