/*
 * A second set of directions to the login destination, matching ToLoginAction in arguments and id
 * but reading the flag differently. Because equals demands the exact class, an instance of each
 * class never compares equal to the other, even with matching flags.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToLoginAddAccountAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isAddAccount")) {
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
        // Unlike ToLoginAction, a key present with a null value throws NullPointerException here
        // and a non-Boolean throws ClassCastException, rather than yielding false.
        return this.arguments.containsKey("isAddAccount") && ((Boolean) this.arguments.get("isAddAccount")).booleanValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToLoginAddAccountAction.class != object.getClass()) {
            return false;
        }
        ToLoginAddAccountAction toLoginAddAccountAction = (ToLoginAddAccountAction) object;
        return this.arguments.containsKey("isAddAccount") == toLoginAddAccountAction.arguments.containsKey("isAddAccount") && getIsAddAccount() == toLoginAddAccountAction.getIsAddAccount();
    }

    public int hashCode() {
        return (((getIsAddAccount() ? 1 : 0) + 31) * 31) + R.id.toLogin;
    }

    public String toString() {
        // Prints the ToLogin label, so toString alone cannot tell this class from ToLoginAction.
        return "ToLogin(actionId=" + getActionId() + "){isAddAccount=" + getIsAddAccount() + "}";
    }
}
