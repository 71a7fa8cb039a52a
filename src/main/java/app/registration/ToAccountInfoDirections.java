/*
 * Navigation action to the account-info screen carrying one required email argument. The
 * constructor rejects null, so getArguments always writes the email into the Bundle, and equality
 * and hashing follow that single value.
 */
package app.registration;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ToAccountInfoDirections implements NavDirections {
    public final HashMap values;

    public ToAccountInfoDirections(String email) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        // A null email throws IllegalArgumentException during construction; otherwise the map
        // holds only email.
        if (email != null) {
            hashMap.put("email", email);
            return;
        }
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.values;
        if (hashMap.containsKey("email")) {
            bundle.putString("email", (String) hashMap.get("email"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.to_accountInfo;
    }

    public final String getEmail() {
        return (String) this.values.get("email");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToAccountInfoDirections toAccountInfoDirections = (ToAccountInfoDirections) obj;
        // The action id is not compared because both objects are this final class and share
        // R.id.to_accountInfo.
        return this.values.containsKey("email") == toAccountInfoDirections.values.containsKey("email") && (getEmail() == null ? toAccountInfoDirections.getEmail() == null : getEmail().equals(toAccountInfoDirections.getEmail()));
    }

    @Override
    public final int hashCode() {
        // Computes (31 + emailHash) * 31 + action id, mixing the action id into the hash.
        return ((31) + (getEmail() != null ? getEmail().hashCode() : 0)) * 31 + R.id.to_accountInfo;
    }

    @Override
    public final String toString() {
        return "ToAccountInfo(actionId=" + R.id.to_accountInfo + "){email=" + getEmail() + "}";
    }
}
