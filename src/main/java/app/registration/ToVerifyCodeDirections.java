/*
 * Navigation action to the code-verification screen carrying one email argument. The constructor
 * stores whatever it is given, null included, so the email key is always present and getArguments
 * always writes it.
 */
package app.registration;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ToVerifyCodeDirections implements NavDirections {
    public final HashMap values = new HashMap();

    public ToVerifyCodeDirections(String email) {
        // No null check here: a null email is stored and later written to the Bundle as null.
        this.values.put("email", email);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("email")) {
            bundle.putString("email", (String) this.values.get("email"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.to_verifyCode;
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
        ToVerifyCodeDirections toVerifyCodeDirections = (ToVerifyCodeDirections) obj;
        // Presence is compared first, then the value, with two nulls counted as equal.
        if (this.values.containsKey("email") != toVerifyCodeDirections.values.containsKey("email")) {
            return false;
        }
        if (getEmail() == null) {
            if (toVerifyCodeDirections.getEmail() != null) {
                return false;
            }
        } else if (!getEmail().equals(toVerifyCodeDirections.getEmail())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (31 + emailHash) * 31 + action id; a null email gives 961 + id.
        return ((31) + (getEmail() != null ? getEmail().hashCode() : 0)) * 31 + R.id.to_verifyCode;
    }

    @Override
    public final String toString() {
        return "ToVerifyCode(actionId=" + R.id.to_verifyCode + "){email=" + getEmail() + "}";
    }
}
