/*
 * Navigation action to the toLogin destination carrying one optional boolean, isAddAccount, kept
 * in a public map and written into a Bundle on request. When the key was never put, both the
 * Bundle and the getter report false.
 */
package app.comments.actions;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToLoginArgs implements NavDirections {
    /**
     * Raw, untyped map: a non-Boolean value under isAddAccount makes getArguments and the getter
     * throw ClassCastException, and a stored null fails on unboxing.
     */
    public final HashMap arguments = new HashMap();

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("isAddAccount")) {
            __result.putBoolean("isAddAccount", ((Boolean) this.arguments.get("isAddAccount")).booleanValue());
        } else {
            __result.putBoolean("isAddAccount", false);
        }
        return __result;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toLogin;
    }

    public boolean getIsAddAccount() {
        return this.arguments.containsKey("isAddAccount") && ((Boolean) this.arguments.get("isAddAccount")).booleanValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ToLoginArgs that = (ToLoginArgs) object;
        if (this.arguments.containsKey("isAddAccount") == that.arguments.containsKey("isAddAccount") && getIsAddAccount() == that.getIsAddAccount()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Example: isAddAccount true gives 31 * 32 + actionId, that is 992 plus the action id.
        return (31 * (31 + (getIsAddAccount() ? 1 : 0))) + getActionId();
    }

    public String toString() {
        return "ToLogin(actionId=" + getActionId() + "){isAddAccount=" + getIsAddAccount() + "}";
    }
}
