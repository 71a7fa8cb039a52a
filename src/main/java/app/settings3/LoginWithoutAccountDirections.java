/*
 * Navigation directions for the toLogin action with one boolean argument, isAddAccount, that
 * defaults to false. The map starts empty, so getArguments writes false and getIsAddAccount
 * returns false until a caller stores true in the public map. equals and hashCode use key presence
 * and the resolved value.
 */
package app.settings3;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class LoginWithoutAccountDirections implements NavDirections {
    public final HashMap arguments;

    public LoginWithoutAccountDirections() {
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
            // With no stored value the bundle carries false, the same value getIsAddAccount
            // reports.
            bundle.putBoolean("isAddAccount", false);
        }
        return bundle;
    }

    public boolean getIsAddAccount() {
        // Gives true only for a stored Boolean.TRUE. A missing key, a null or any other object
        // gives false, without throwing.
        return Boolean.TRUE.equals(this.arguments.get("isAddAccount"));
    }

    public int hashCode() {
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
        LoginWithoutAccountDirections loginWithoutAccountDirections = (LoginWithoutAccountDirections) obj;
        return this.arguments.containsKey("isAddAccount") == loginWithoutAccountDirections.arguments.containsKey("isAddAccount") && getIsAddAccount() == loginWithoutAccountDirections.getIsAddAccount();
    }
}
