/*
 * Navigation directions for the toLogin action, carrying one optional boolean argument,
 * isAddAccount. The constructor starts with an empty map, and getArguments turns the map into a
 * Bundle. equals, hashCode and toString read that same public map, so adding an entry changes all
 * of them.
 */
package app.evvodor;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToLoginAction implements NavDirections {
    public final HashMap arguments;

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isAddAccount")) {
            // The stored value is unboxed, so it must be a non-null Boolean.
            bundle.putBoolean("isAddAccount", (Boolean) this.arguments.get("isAddAccount"));
        } else {
            // An absent key is written as false, so the destination always receives the argument.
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
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToLoginAction toLoginAction = (ToLoginAction) obj;
        return this.arguments.containsKey("isAddAccount") == toLoginAction.arguments.containsKey("isAddAccount") && getIsAddAccount() == toLoginAction.getIsAddAccount();
    }

    @Override
    public final int hashCode() {
        // Example: false gives (0 + 31) * 31 + R.id.toLogin, that is 961 plus the action id; true
        // gives 992 plus it.
        return (((getIsAddAccount() ? 1 : 0) + 31) * 31) + R.id.toLogin;
    }

    @Override
    public final String toString() {
        return "ToLogin(actionId=" + R.id.toLogin + "){isAddAccount=" + getIsAddAccount() + "}";
    }

    public ToLoginAction() {
        this.arguments = new HashMap();
    }
}
