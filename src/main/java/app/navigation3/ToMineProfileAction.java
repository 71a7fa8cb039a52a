/*
 * Builds the toMineProfile navigation action with one optional boolean flag. There is no
 * constructor argument, so the arguments map starts empty and the flag is present only if a caller
 * puts it into the public map. getArguments() and the getter both fall back to false when it is
 * absent.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

@SuppressWarnings("ALL")
public final class ToMineProfileAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // A key mapped to null makes the unboxing cast below throw NullPointerException, while a
    // missing key takes the else branch.
    if (arguments.containsKey("isOppenedByBottomBar")) {
      boolean isOppenedByBottomBar = (boolean) arguments.get("isOppenedByBottomBar");
      __outBundle.putBoolean("isOppenedByBottomBar", isOppenedByBottomBar);
    } else {
      // Writing false explicitly means the destination receives the flag even when the map is
      // empty.
      __outBundle.putBoolean("isOppenedByBottomBar", false);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.toMineProfile;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsOppenedByBottomBar() {
    // An absent argument reads as the same default the bundle uses
    Boolean isOppenedByBottomBar = (Boolean) arguments.get("isOppenedByBottomBar");
    return isOppenedByBottomBar != null && isOppenedByBottomBar;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToMineProfileAction that = (ToMineProfileAction) object;
    // Because the getter reads absent as false, this presence check is what keeps an empty map
    // from equalling one that holds false explicitly.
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
    // The flag adds 31 or 0, so the hash is 992 + actionId when true and 961 + actionId when false
    // or absent.
    result = 31 * result + (getIsOppenedByBottomBar() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToMineProfile(actionId=" + getActionId() + "){"
        + "isOppenedByBottomBar=" + getIsOppenedByBottomBar()
        + "}";
  }
}
