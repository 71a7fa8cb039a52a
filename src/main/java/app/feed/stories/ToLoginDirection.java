/*
 * Describes a navigation action with no required arguments and one optional flag. There is no
 * constructor, so the map starts empty and isAddAccount reads false until a caller puts a Boolean
 * into the public map. getArguments always writes the flag, with false as its default.
 */
package app.feed.stories;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToLoginDirection implements NavDirections {
  public final HashMap arguments = new HashMap();

  @Override
  public final Bundle getArguments() {
      Bundle __result = new Bundle();
      // A caller must have put a non-null Boolean under this key, since the value is unboxed
      // without a check.
      if (this.arguments.containsKey("isAddAccount")) {
          boolean isAddAccount = ((Boolean) this.arguments.get("isAddAccount")).booleanValue();
          __result.putBoolean("isAddAccount", isAddAccount);
      } else {
          __result.putBoolean("isAddAccount", false);
      }

      return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.toLogin;
  }

  public final boolean isAddAccount() {
    // Fetching the value and null-checking it gives false both when the key is absent and when it
    // maps to null.
    Object value = this.arguments.get("isAddAccount");
    return value != null && ((Boolean) value).booleanValue();
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToLoginDirection that = (ToLoginDirection) object;
    // Presence is compared first, so a direction with the flag put to false is not equal to a
    // fresh one, yet both hash the same.
    if (this.arguments.containsKey("isAddAccount") != that.arguments.containsKey("isAddAccount")) {
        return false;
    }
    if (isAddAccount() != that.isAddAccount()) {
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (isAddAccount() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ToLogin(actionId=" + getActionId() + "){" + "isAddAccount=" + isAddAccount() + "}";
  }
}
