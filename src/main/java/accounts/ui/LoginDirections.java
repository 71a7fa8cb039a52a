/*
 * Navigation directions for the toLogin action with one boolean argument, isAddAccount, that
 * defaults to true. The map starts empty, so getArguments and getIsAddAccount give true unless a
 * caller puts a Boolean into the public map. equals compares both key presence and value, so an
 * empty instance and one holding true are unequal even though both resolve to true.
 */
package accounts.ui;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class LoginDirections implements NavDirections {
    public final HashMap arguments;

    public LoginDirections() {
        this.arguments = new HashMap();
    }

    @Override
    public int getActionId() {
        return R.id.toLogin;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isAddAccount")) {
            bundle.putBoolean("isAddAccount", ((Boolean) this.arguments.get("isAddAccount")).booleanValue());
        } else {
            bundle.putBoolean("isAddAccount", true);
        }
        return bundle;
    }

    public boolean getIsAddAccount() {
        Object value = this.arguments.get("isAddAccount");
        // Both a missing key and a key mapped to null resolve to true.
        return value == null ? true : ((Boolean) value).booleanValue();
    }

    public int hashCode() {
        // true gives 32 * 31 + the action id; false gives 31 * 31 + the action id.
        return ((getIsAddAccount() ? 1 : 0) + 31) * 31 + R.id.toLogin;
    }

    public String toString() {
        return "ToLogin(actionId=2131363095){isAddAccount=" + getIsAddAccount() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LoginDirections loginDirections = (LoginDirections) obj;
        return this.arguments.containsKey("isAddAccount") == loginDirections.arguments.containsKey("isAddAccount") && getIsAddAccount() == loginDirections.getIsAddAccount();
    }
}
