/*
 * Describes the navigation action to the Login destination, with one optional boolean argument,
 * isAddAccount. No constructor fills the argument map, so a fresh instance reports false both from
 * isAddAccount and in its bundle.
 */
package app.nav.unauthorized;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToLoginDirections implements NavDirections {
    /**
     * Keyed by argument name; only "isAddAccount" is read, and its value is cast to Boolean on
     * every read.
     */
    public final HashMap arguments = new HashMap();

    // Navigation action id.
    @Override
    public final int getActionId() {
        return R.id.action_to_Login;
    }

    // Argument bundle for the navigation action.
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isAddAccount")) {
            bundle.putBoolean("isAddAccount", ((Boolean) this.arguments.get("isAddAccount")).booleanValue());
        } else {
            // The bundle always carries isAddAccount, falling back to false when the map lacks the
            // key.
            bundle.putBoolean("isAddAccount", false);
        }
        return bundle;
    }

    public final boolean isAddAccount() {
        if (!this.arguments.containsKey("isAddAccount")) {
            return false;
        }
        return ((Boolean) this.arguments.get("isAddAccount")).booleanValue();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToLoginDirections.class != object.getClass()) {
            return false;
        }
        ToLoginDirections toLoginDirections = (ToLoginDirections) object;
        // Key presence is compared first, so an instance holding an explicit false differs from
        // one where the key is absent.
        if (this.arguments.containsKey("isAddAccount") != toLoginDirections.arguments.containsKey("isAddAccount")) {
            return false;
        }
        return isAddAccount() == toLoginDirections.isAddAccount();
    }

    @Override
    public final int hashCode() {
        // With isAddAccount false this is 31 * 31 + actionId, that is 961 + actionId; with true it
        // is 32 * 31 + actionId, that is 992 + actionId.
        return ((isAddAccount() ? 1 : 0) + 31) * 31 + R.id.action_to_Login;
    }

    @Override
    public final String toString() {
        return "ToLogin(actionId=" + R.id.action_to_Login + "){isAddAccount=" + isAddAccount() + "}";
    }
}
