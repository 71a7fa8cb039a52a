/*
 * Builds the navigation action to the user's own profile. It carries one boolean argument,
 * isOppenedByBottomBar, which no constructor sets. getArguments writes false when the argument is
 * absent, and the getter also reads a missing entry as false.
 */
package app.directions;

import android.os.Bundle;

import com.torribex.live.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ToMineProfileDirections implements NavDirections {
    public final HashMap arguments;

    public ToMineProfileDirections() {
        this.arguments = new HashMap();
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isOppenedByBottomBar")) {
            // Only reached when the key is present; its stored Boolean is unboxed into the Bundle.
            bundle.putBoolean("isOppenedByBottomBar", ((Boolean) this.arguments.get("isOppenedByBottomBar")).booleanValue());
        } else {
            bundle.putBoolean("isOppenedByBottomBar", false);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toMineProfile;
    }

    public final boolean isOppenedByBottomBar() {
        // Boolean.TRUE.equals returns false for a missing key, a null value or FALSE alike.
        return Boolean.TRUE.equals(this.arguments.get("isOppenedByBottomBar"));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ToMineProfileDirections.class == obj.getClass()) {
            ToMineProfileDirections toMineProfileDirections = (ToMineProfileDirections) obj;
            // An explicit false and a missing entry read the same through the getter, but they
            // still make two instances unequal here.
            if (this.arguments.containsKey("isOppenedByBottomBar") != toMineProfileDirections.arguments.containsKey("isOppenedByBottomBar")) {
                return false;
            }
            if (isOppenedByBottomBar() != toMineProfileDirections.isOppenedByBottomBar()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        char flag;
        if (isOppenedByBottomBar()) {
            flag = 1;
        } else {
            flag = 0;
        }
        // Worked example: a true flag gives (1 + 31) * 31 = 992 and a false one gives 961, each
        // plus the action id.
        return ((flag + 31) * 31) + R.id.toMineProfile;
    }

    public final String toString() {
        return "ToMineProfile(actionId=2131363098){isOppenedByBottomBar=" + isOppenedByBottomBar() + "}";
    }
}
