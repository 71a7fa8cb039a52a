/*
 * Navigation action to the code-verification destination with a single email argument fixed at
 * construction. getArguments turns the map into a Bundle, and equality, hashing and the text form
 * all derive from that email.
 */
package app.auth.nav;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;


public final class ToVerifyCodeDirection implements NavDirections {

    public final HashMap arguments = new HashMap();

    public ToVerifyCodeDirection(String str) {
        // The key is present from here on, null or not, so getArguments always puts "email" into
        // the Bundle.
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
        return R.id.toVerifyCode;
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
        if (obj != null && ToVerifyCodeDirection.class == obj.getClass()) {
            ToVerifyCodeDirection toVerifyCodeDirection = (ToVerifyCodeDirection) obj;
            if (this.arguments.containsKey("email") != toVerifyCodeDirection.arguments.containsKey("email")) {
                return false;
            }
            // Emails are compared with null handled: both null counts as equal.
            if (getEmail() == null ? toVerifyCodeDirection.getEmail() == null : getEmail().equals(toVerifyCodeDirection.getEmail())) {
                z = true;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With email "a" (hash 97) this is (31 + 97) * 31 + R.id.toVerifyCode, which is 3968 plus
        // the id.
        return (31 + (getEmail() != null ? getEmail().hashCode() : 0)) * 31 + R.id.toVerifyCode;
    }

    @Override
    public final String toString() {
        return "ToVerifyCode(actionId=" + R.id.toVerifyCode + "){email=" + getEmail() + "}";
    }
}
