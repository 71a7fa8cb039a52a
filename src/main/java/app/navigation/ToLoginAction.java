/*
 * Directions to the login destination with an optional isAddAccount flag. No constructor sets the
 * flag; it exists only if a caller puts it into the public arguments map, and both getArguments
 * and getIsAddAccount treat its absence as false.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToLoginAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isAddAccount")) {
            // A null or non-Boolean value stored under the key makes this cast and unboxing throw,
            // whereas getIsAddAccount just returns false for it.
            bundle.putBoolean("isAddAccount", ((Boolean) this.arguments.get("isAddAccount")).booleanValue());
        } else {
            bundle.putBoolean("isAddAccount", false);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toLogin;
    }

    public boolean getIsAddAccount() {
        return Boolean.TRUE.equals(this.arguments.get("isAddAccount"));
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToLoginAction.class != object.getClass()) {
            return false;
        }
        ToLoginAction toLoginAction = (ToLoginAction) object;
        return this.arguments.containsKey("isAddAccount") == toLoginAction.arguments.containsKey("isAddAccount") && getIsAddAccount() == toLoginAction.getIsAddAccount();
    }

    public int hashCode() {
        // Uses only the boolean: true gives 32 * 31 = 992 and false gives 961, each plus
        // R.id.toLogin.
        return (((getIsAddAccount() ? 1 : 0) + 31) * 31) + R.id.toLogin;
    }

    public String toString() {
        return "ToLogin(actionId=" + getActionId() + "){isAddAccount=" + getIsAddAccount() + "}";
    }
}
