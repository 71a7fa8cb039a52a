/*
 * Navigation action with one boolean flag, stored under the key spelled "isOppenedByBottomBar".
 * getArguments always writes that key, and equals, hashCode and toString read the flag through
 * isOpenedByBottomBar().
 */
package app.navigation6;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import java.util.HashMap;

/**
 * Arguments for the action whose id getActionId() returns; the single flag defaults to false when it was
 * never set.
 */
public final class ToProfileBottomBarArgs implements NavDirections {

    /**
     * No constructor fills this map, so the flag is set only by code that puts it here directly,
     * under the exact spelling used below.
     */
    public final HashMap values = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle  bundle = new Bundle();
        if (values.containsKey("isOppenedByBottomBar")) {
            // The stored value is unboxed here, so it must be a non-null Boolean.
            bundle.putBoolean("isOppenedByBottomBar", ((Boolean) values.get("isOppenedByBottomBar")).booleanValue());
        } else {
            bundle.putBoolean("isOppenedByBottomBar", false);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toProfile;
    }

    public final boolean isOpenedByBottomBar() {
        // An absent key, a null value and any non-Boolean value all read as false.
        return Boolean.TRUE.equals(values.get("isOppenedByBottomBar"));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ToProfileBottomBarArgs that = (ToProfileBottomBarArgs) object;
        // An instance with the flag explicitly false is not equal to one that never set it, though
        // both produce the same Bundle.
        if (values.containsKey("isOppenedByBottomBar") != that.values.containsKey("isOppenedByBottomBar")) {
            return false;
        }
        if (isOpenedByBottomBar() != that.isOpenedByBottomBar()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The action id is folded in: with the flag false, the hash is 961 + getActionId().
        result = 31 * result + (isOpenedByBottomBar() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ToProfile(actionId=" + getActionId() + "){isOppenedByBottomBar=" + isOpenedByBottomBar() + "}";
    }
}
