/*
 * Navigation directions for the toProfile action, carrying one optional boolean,
 * isOppenedByBottomBar, in a HashMap. The constructor puts nothing, so the key exists only if a
 * caller puts it through the public arguments field. getArguments always writes the boolean into
 * the Bundle, and hashCode folds it together with the action ID.
 */
package app.nav.profile;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToProfileArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToProfileArgs() {
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToProfileArgs.class != obj.getClass()) {
            return false;
        }
        ToProfileArgs toProfileArgs = (ToProfileArgs) obj;
        // Key presence is compared as well as the value, so an absent key and an explicit false
        // are not equal, even though they hash alike and give the same Bundle.
        if (this.arguments.containsKey("isOppenedByBottomBar") != toProfileArgs.arguments.containsKey("isOppenedByBottomBar") || getIsOppenedByBottomBar() != toProfileArgs.getIsOppenedByBottomBar()) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.toProfile;
    }

    public final boolean getIsOppenedByBottomBar() {
        // Returns false if the key was never put, as after the no-arg constructor, matching
        // getArguments; equals, hashCode and toString all call this.
        Object value = this.arguments.get("isOppenedByBottomBar");
        return value != null && ((Boolean) value).booleanValue();
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The boolean counts as 1 or 0: true gives (1 + 31) * 31 + actionId = 992 + actionId.
        return ((getIsOppenedByBottomBar() ? 1 : 0) + 31) * 31 + R.id.toProfile;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("isOppenedByBottomBar")) {
            // The stored value must be a Boolean: any other type makes the cast throw
            // ClassCastException, and an explicit null makes unboxing throw NullPointerException,
            // unlike the getter, which treats null as false.
            bundle.putBoolean("isOppenedByBottomBar", ((Boolean) hashMap.get("isOppenedByBottomBar")).booleanValue());
        } else {
            // A missing key is written as false, as the getter also reads it.
            bundle.putBoolean("isOppenedByBottomBar", false);
        }
        return bundle;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ToProfile(actionId=2131363115){isOppenedByBottomBar=" + getIsOppenedByBottomBar() + "}";
    }
}
