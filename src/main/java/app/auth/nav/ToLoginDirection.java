/*
 * Navigation action to the login destination with one optional boolean, isAddAccount, kept in the
 * arguments map until getArguments turns it into a Bundle. Equality and hashing go by whether that
 * key was set and by its value.
 */
package app.auth.nav;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToLoginDirection implements NavDirections {

    /**
     * No method of this class puts into this map, so callers add isAddAccount directly. The value
     * must be a Boolean or the cast in getArguments throws.
     */
    public final HashMap arguments = new HashMap();

    public ToLoginDirection() {
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isAddAccount")) {
            bundle.putBoolean("isAddAccount", (Boolean) this.arguments.get("isAddAccount"));
        } else {
            // When the key is unset the Bundle still carries false, so the destination always
            // receives the key.
            bundle.putBoolean("isAddAccount", false);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toLogin;
    }

    public final boolean getIsAddAccount() {
        return Boolean.TRUE.equals(this.arguments.get("isAddAccount"));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToLoginDirection.class != obj.getClass()) {
            return false;
        }
        ToLoginDirection toLoginDirection = (ToLoginDirection) obj;
        return this.arguments.containsKey("isAddAccount") == toLoginDirection.arguments.containsKey("isAddAccount") && getIsAddAccount() == toLoginDirection.getIsAddAccount();
    }

    @Override
    public final int hashCode() {
        return (((getIsAddAccount() ? 1 : 0) + 31) * 31) + R.id.toLogin;
    }

    @Override
    public final String toString() {
        return "ToLogin(actionId=" + R.id.toLogin + "){isAddAccount=" + getIsAddAccount() + "}";
    }
}
