/*
 * Carries the optional isOppenedByBottomBar flag for the navigation action R.id.toMineProfile. The
 * no-argument constructor leaves the argument map empty, so getArguments writes false unless a
 * value was put into the map afterwards. equals, hashCode and toString read the flag through
 * isOppenedByBottomBar.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToMineProfileDirections implements NavDirections {
    public final HashMap arguments;

    public ToMineProfileDirections() {
        this.arguments = new HashMap();
    }

    @Override
    // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isOppenedByBottomBar")) {
            // Unboxing assumes any stored value is a non-null Boolean; a null value throws and
            // another type fails the cast.
            bundle.putBoolean("isOppenedByBottomBar", ((Boolean) this.arguments.get("isOppenedByBottomBar")).booleanValue());
        } else {
            bundle.putBoolean("isOppenedByBottomBar", false);
        }
        return bundle;
    }

    @Override
    // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toMineProfile;
    }

    public boolean isOppenedByBottomBar() {
        // Boolean.TRUE.equals maps an absent key, a null value and false all to false.
        return Boolean.TRUE.equals(this.arguments.get("isOppenedByBottomBar"));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToMineProfileDirections.class != obj.getClass()) {
            return false;
        }
        ToMineProfileDirections toMineProfileDirections = (ToMineProfileDirections) obj;
        // An explicit false and an absent key read the same through the getter but still compare
        // unequal here.
        if (this.arguments.containsKey("isOppenedByBottomBar") != toMineProfileDirections.arguments.containsKey("isOppenedByBottomBar")) {
            return false;
        }
        return isOppenedByBottomBar() == toMineProfileDirections.isOppenedByBottomBar();
    }

    @Override
    public int hashCode() {
        // true gives (31 + 1) * 31 = 992 plus the action id, and false gives 961 plus it.
        return ((31 + (isOppenedByBottomBar() ? 1 : 0)) * 31) + R.id.toMineProfile;
    }

    @Override
    public String toString() {
        return "ToMineProfile(actionId=" + R.id.toMineProfile + "){isOppenedByBottomBar=" + isOppenedByBottomBar() + "}";
    }
}
