/*
 * Navigation directions for the toChangeEmailVerification action carrying one email string. The
 * constructor always stores the key, so getArguments always copies it into the Bundle and getEmail
 * returns what was passed, null included. equals and hashCode check key presence first, then
 * compare emails, with null treated as equal to null.
 */
package app.settings3;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;


public final class ChangeEmailVerificationDirections implements NavDirections {
    public final HashMap arguments;

    public ChangeEmailVerificationDirections(String str) {
        this.arguments = new HashMap();
        // A null email is stored too, and it still counts as present for containsKey.
        this.arguments.put("email", str);
    }

    @Override
    public int getActionId() {
        return R.id.toChangeEmailVerification;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("email")) {
            bundle.putString("email", (String) this.arguments.get("email"));
        }
        return bundle;
    }

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    public int hashCode() {
        // A null email adds 0, giving 31 * 31 + the action id; otherwise the email's hashCode is
        // added before the multiply by 31.
        return ((31) + (getEmail() != null ? getEmail().hashCode() : 0)) * 31 + R.id.toChangeEmailVerification;
    }

    public String toString() {
        return "ToChangeEmailVerification(actionId=2131363065){email=" + getEmail() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChangeEmailVerificationDirections changeEmailVerificationDirections = (ChangeEmailVerificationDirections) obj;
        if (this.arguments.containsKey("email") != changeEmailVerificationDirections.arguments.containsKey("email")) {
            return false;
        }
        return getEmail() == null ? changeEmailVerificationDirections.getEmail() == null : getEmail().equals(changeEmailVerificationDirections.getEmail());
    }
}
