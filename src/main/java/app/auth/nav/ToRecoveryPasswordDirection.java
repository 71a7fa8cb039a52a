/*
 * Navigation action to the password-recovery destination, carrying an email string set at
 * construction. After the constructor the map holds the key even when the value is null, and
 * getArguments copies it into the Bundle under "email".
 */
package app.auth.nav;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;


public final class ToRecoveryPasswordDirection implements NavDirections {

    public final HashMap arguments = new HashMap();

    public ToRecoveryPasswordDirection(String str) {
        // Stored even if null; equals and hashCode then treat null as a value of its own.
        this.arguments.put("email", str);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("email")) {
            bundle.putString("email", (String) this.arguments.get("email"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toRecoveryPassword;
    }

    public final String getEmail() {
        return (String) this.arguments.get("email");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj != null && ToRecoveryPasswordDirection.class == obj.getClass()) {
            ToRecoveryPasswordDirection toRecoveryPasswordDirection = (ToRecoveryPasswordDirection) obj;
            if (this.arguments.containsKey("email") != toRecoveryPasswordDirection.arguments.containsKey("email")) {
                return false;
            }
            // The comparison handles null: two directions with null emails are equal, and a null
            // email against a non-null one is not.
            if (getEmail() == null ? toRecoveryPasswordDirection.getEmail() == null : getEmail().equals(toRecoveryPasswordDirection.getEmail())) {
                z = true;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the email hash with the action id. For example, a null email gives 961 (31 * 31) +
        // R.id.toRecoveryPassword.
        return (31 + (getEmail() != null ? getEmail().hashCode() : 0)) * 31 + R.id.toRecoveryPassword;
    }

    @Override
    public final String toString() {
        return "ToRecoveryPassword(actionId=" + R.id.toRecoveryPassword + "){email=" + getEmail() + "}";
    }
}
