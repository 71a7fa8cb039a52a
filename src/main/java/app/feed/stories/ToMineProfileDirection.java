/*
 * Describes a navigation action with one optional flag and no constructor arguments, so the
 * argument map starts empty. getArguments writes the flag into a Bundle with false as its default.
 * The getter, equals, hashCode and toString all read the same map.
 */
package app.feed.stories;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToMineProfileDirection implements NavDirections {
  public final HashMap arguments = new HashMap();

  @Override
  public final Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("isOppenedByBottomBar")) {
          boolean isOppenedByBottomBar = ((Boolean) this.arguments.get("isOppenedByBottomBar")).booleanValue();
          __result.putBoolean("isOppenedByBottomBar", isOppenedByBottomBar);
      } else {
          // Missing flag defaults to false, so the receiver always finds the key.
          __result.putBoolean("isOppenedByBottomBar", false);
      }

      return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.toMineProfile;
  }

  public final boolean isOppenedByBottomBar() {
    // An absent key means false, matching the Bundle default.
    if (!this.arguments.containsKey("isOppenedByBottomBar")) {
        return false;
    }
    // Once the key is present, the stored value is unboxed directly, so it must be a non-null
    // Boolean.
    return ((Boolean) this.arguments.get("isOppenedByBottomBar")).booleanValue();
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToMineProfileDirection that = (ToMineProfileDirection) object;
    // Example: an empty map and a map with the flag put to false both report false here, but they
    // fail this presence check and so are unequal.
    if (this.arguments.containsKey("isOppenedByBottomBar") != that.arguments.containsKey("isOppenedByBottomBar")) {
        return false;
    }
    if (isOppenedByBottomBar() != that.isOppenedByBottomBar()) {
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Only the flag value and the action id are hashed, so directions that equals accepts always
    // hash alike.
    result = 31 * result + (isOppenedByBottomBar() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ToMineProfile(actionId=" + getActionId() + "){" + "isOppenedByBottomBar=" + isOppenedByBottomBar() + "}";
  }
}
