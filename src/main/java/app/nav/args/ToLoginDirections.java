/*
 * Navigation directions for the login action, carrying one optional boolean, isAddAccount, in a
 * public mutable map that callers fill before navigating. getArguments turns the map into a
 * Bundle, and equals, hashCode and toString all read the same map through isAddAccount.
 */
package app.nav.args;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToLoginDirections implements NavDirections {
    /**
     * Starts empty and no constructor fills it, so the key exists only if a caller puts it here.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isAddAccount")) {
            bundle.putBoolean("isAddAccount", ((Boolean) this.arguments.get("isAddAccount")).booleanValue());
        } else {
            // An absent key still yields false, so the destination always receives the flag.
            bundle.putBoolean("isAddAccount", false);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_login;
    }

    public boolean isAddAccount() {
        Object value = this.arguments.get("isAddAccount");
        // A missing key and a stored false both read as false.
        return value != null && ((Boolean) value).booleanValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToLoginDirections toLoginDirections = (ToLoginDirections) obj;
        return this.arguments.containsKey("isAddAccount") == toLoginDirections.arguments.containsKey("isAddAccount") && isAddAccount() == toLoginDirections.isAddAccount();
    }

    public int hashCode() {
        // Starts from 31, adds 1 for true, multiplies by 31 and adds the action id: true gives 992
        // plus the id, false gives 961 plus the id.
        return (((isAddAccount() ? 1 : 0) + 31) * 31) + R.id.action_to_login;
    }

    public String toString() {
        return "ToLogin(actionId=" + R.id.action_to_login + "){isAddAccount=" + isAddAccount() + "}";
    }
}
