/*
 * Navigation arguments for the login action, with one optional flag, isAddAccount. The flag
 * defaults to false both in the Bundle and in the getter.
 */
package app.navigation.actions;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToLoginArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * No arguments are required; the flag is set only by writing into the map.
   */
  public ToLoginArgs() {
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.arguments.containsKey("isAddAccount")) {
      boolean isAddAccount = (Boolean) this.arguments.get("isAddAccount");
      __result.putBoolean("isAddAccount", isAddAccount);
    } else {
      __result.putBoolean("isAddAccount", false);
    }

    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.toLogin;
  }

  public boolean isAddAccount() {
    // Comparing with Boolean.TRUE makes an absent key or a null value read as false instead of
    // failing to unbox.
    return Boolean.TRUE.equals(this.arguments.get("isAddAccount"));
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && ToLoginArgs.class == object.getClass()) {
      ToLoginArgs that = (ToLoginArgs)object;
      if (this.arguments.containsKey("isAddAccount") != that.arguments.containsKey("isAddAccount")) {
        return false;
      } else {
        return this.isAddAccount() == that.isAddAccount();
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with the flag unset, result is 31 * 1 + 0 = 31, and the returned hash is 31 * 31 +
    // actionId = 961 + actionId.
    result = 31 * result + (this.isAddAccount() ? 1 : 0);
    result = 31 * result + this.getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToLogin(actionId=" + this.getActionId() + "){isAddAccount=" + this.isAddAccount() + "}";
  }
}
