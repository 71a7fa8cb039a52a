/*
 * Describes a navigation to toMineProfile that carries one optional boolean flag. The flag lives
 * only in the public arguments map, which starts empty because the constructor adds nothing.
 * getArguments turns the map into a Bundle and defaults the flag to false. equals, hashCode and
 * toString all read the same map.
 */
package app.feed.stories;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToMineProfileAction implements NavDirections {
  /**
   * Maps argument names to values; callers may put "isOppenedByBottomBar" here directly, and the
   * value must be a non-null Boolean because every reader unboxes it.
   */
  public final HashMap arguments = new HashMap();

  public ToMineProfileAction() {
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    if (arguments.containsKey("isOppenedByBottomBar")) {
      boolean isOppenedByBottomBar = (Boolean) arguments.get("isOppenedByBottomBar");
      __outArguments.putBoolean("isOppenedByBottomBar", isOppenedByBottomBar);
    } else {
      // With no key in the map the bundle still gets an explicit false, so the destination always
      // finds the argument.
      __outArguments.putBoolean("isOppenedByBottomBar", false);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.toMineProfile;
  }

  @SuppressWarnings("unchecked")
  public boolean isOppenedByBottomBar() {
    return arguments.containsKey("isOppenedByBottomBar") && (Boolean) arguments.get("isOppenedByBottomBar");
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
    // An absent key and a key holding false are unequal here, yet both hash alike because
    // isOppenedByBottomBar() reads an absent key as false.
    if (arguments.containsKey("isOppenedByBottomBar") != that.arguments.containsKey("isOppenedByBottomBar")) {
      return false;
    }
    if (isOppenedByBottomBar() != that.isOppenedByBottomBar()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With the flag true: 31*1+1 = 32, then 32*31 + actionId = 992 + actionId; with false the
    // result is 961 + actionId.
    result = 31 * result + (isOppenedByBottomBar() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToMineProfile("
        + "actionId=" + getActionId()
        + "){"
        + "isOppenedByBottomBar=" + isOppenedByBottomBar()
        + "}";
  }
}
