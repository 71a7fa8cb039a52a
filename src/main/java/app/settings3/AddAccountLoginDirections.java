/*
 * Navigation directions for the toLogin action with one boolean argument, isAddAccount, that
 * defaults to true while the public map has no such key. getArguments always writes the key, using
 * the stored value or true. equals requires the same key presence as well as the same resolved
 * value.
 */
package app.settings3;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class AddAccountLoginDirections implements NavDirections {
    public final HashMap arguments;

    public AddAccountLoginDirections() {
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
        // Only an absent key yields the default; a key present with a null value is unboxed and
        // throws NullPointerException.
        return !this.arguments.containsKey("isAddAccount") || ((Boolean) this.arguments.get("isAddAccount")).booleanValue();
    }

    public int hashCode() {
        // For example, an unset instance resolves to true and hashes to 32 * 31 + the action id.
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
        AddAccountLoginDirections addAccountLoginDirections = (AddAccountLoginDirections) obj;
        return this.arguments.containsKey("isAddAccount") == addAccountLoginDirections.arguments.containsKey("isAddAccount") && getIsAddAccount() == addAccountLoginDirections.getIsAddAccount();
    }
}
