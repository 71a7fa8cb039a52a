/*
 * Describes the navigation action R.id.toProfile with one optional boolean, isOppenedByBottomBar.
 * The setter stores it in the map and returns the action for chaining. getArguments writes the
 * flag in both branches, using false when it was never set, and equals, hashCode and toString read
 * the same map.
 */
package app.navigation6;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToProfileAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isOppenedByBottomBar")) {
            // The stored value is unboxed here, so a null put into the map directly under this key
            // would throw NullPointerException.
            bundle.putBoolean("isOppenedByBottomBar", ((Boolean) this.arguments.get("isOppenedByBottomBar")).booleanValue());
        } else {
            // An unset flag is still written, as false, so the receiving screen always finds the
            // key.
            bundle.putBoolean("isOppenedByBottomBar", false);
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.toProfile;
    }

    public final ToProfileAction setIsOppenedByBottomBar(boolean isOppenedByBottomBar) {
        this.arguments.put("isOppenedByBottomBar", Boolean.valueOf(isOppenedByBottomBar));
        return this;
    }

    public final boolean getIsOppenedByBottomBar() {
        // Boolean.TRUE.equals makes a missing or null entry read as false.
        return Boolean.TRUE.equals(this.arguments.get("isOppenedByBottomBar"));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ToProfileAction toProfileAction = (ToProfileAction) obj;
            // Key presence is part of equality, so an action never set differs from one set to
            // false, even though both produce the same bundle and hash.
            return this.arguments.containsKey("isOppenedByBottomBar") == toProfileAction.arguments.containsKey("isOppenedByBottomBar") && getIsOppenedByBottomBar() == toProfileAction.getIsOppenedByBottomBar();
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Gives (31 + 0) * 31 + R.id.toProfile = 961 + id when the flag is false, and 992 + id
        // when it is true.
        return (((1 * 31) + (getIsOppenedByBottomBar() ? 1 : 0)) * 31) + R.id.toProfile;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ToProfile(actionId=" + R.id.toProfile + "){isOppenedByBottomBar=" + getIsOppenedByBottomBar() + "}";
    }
}
