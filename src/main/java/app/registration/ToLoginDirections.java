package app.registration;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation action to the login screen with one optional boolean argument, isAddAccount, that
 * defaults to false. No constructor fills the map, so an instance carries the default unless a
 * caller puts the key into values.
 */
public final class ToLoginDirections implements NavDirections {
    public final HashMap values = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("isAddAccount")) {
            bundle.putBoolean("isAddAccount", ((Boolean) this.values.get("isAddAccount")).booleanValue());
        } else {
            // The bundle always carries isAddAccount, so the receiving side sees false when it was
            // never set.
            bundle.putBoolean("isAddAccount", false);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.to_login;
    }

    public final boolean isAddAccount() {
        return this.values.containsKey("isAddAccount") && ((Boolean) this.values.get("isAddAccount")).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToLoginDirections toLoginDirections = (ToLoginDirections) obj;
        // An absent key and a key set to false are unequal here, even though both produce the same
        // bundle and the same isAddAccount() result.
        if (this.values.containsKey("isAddAccount") != toLoginDirections.values.containsKey("isAddAccount") || isAddAccount() != toLoginDirections.isAddAccount()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives 961 + id when false and 992 + id when true.
        return (((isAddAccount() ? 1 : 0) + 31) * 31) + R.id.to_login;
    }

    @Override
    public final String toString() {
        return "ToLogin(actionId=" + R.id.to_login + "){isAddAccount=" + isAddAccount() + "}";
    }
}
