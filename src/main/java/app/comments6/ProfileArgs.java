/*
 * Describes the to_profile navigation action, which has one optional flag, isOppenedByBottomBar.
 * The no-argument constructor leaves the map empty, and no shown code adds the key, so
 * getArguments writes false and the getter returns false.
 */
package app.comments6;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ProfileArgs implements androidx.navigation.NavDirections {
    public final HashMap arguments;

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // When the key is absent, the Bundle still receives false, so the destination always finds
        // the flag.
        if (hashMap.containsKey("isOppenedByBottomBar")) {
            bundle.putBoolean("isOppenedByBottomBar", ((Boolean) hashMap.get("isOppenedByBottomBar")).booleanValue());
        } else {
            bundle.putBoolean("isOppenedByBottomBar", false);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_profile;
    }

    public boolean isOppenedByBottomBar() {
        // Boolean.TRUE.equals turns an absent key or a null value into false instead of failing on
        // unboxing.
        return Boolean.TRUE.equals(this.arguments.get("isOppenedByBottomBar"));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProfileArgs profileArgs = (ProfileArgs) obj;
        // Both key presence and flag value must match; with an empty map on each side, both checks
        // hold.
        if (this.arguments.containsKey("isOppenedByBottomBar") == profileArgs.arguments.containsKey("isOppenedByBottomBar") && isOppenedByBottomBar() == profileArgs.isOppenedByBottomBar()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // With the flag false: (0 + 31) * 31 = 961, plus the action id.
        return ((isOppenedByBottomBar() ? 1 : 0) + 31) * 31 + R.id.to_profile;
    }

    public String toString() {
        return "ToProfile(actionId=" + R.id.to_profile + "){isOppenedByBottomBar=" + isOppenedByBottomBar() + "}";
    }

    public ProfileArgs() {
        this.arguments = new HashMap();
    }
}
