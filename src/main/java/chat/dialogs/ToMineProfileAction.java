/*
 * Navigation directions for the to_mine_profile action, carrying a single boolean argument,
 * isOppenedByBottomBar. The value lives in the values map, and getArguments always writes it to
 * the Bundle, using false when the key is absent. equals and hashCode use the key's presence and
 * the stored boolean.
 */
package chat.dialogs;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ToMineProfileAction implements NavDirections {
    public final HashMap values = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap temp = this.values;
        // The stored value is unboxed from a Boolean, so a null stored under the key would throw
        // NullPointerException.
        if (temp.containsKey("isOppenedByBottomBar")) {
            boolean valValue = (Boolean) temp.get("isOppenedByBottomBar");
            bundle.putBoolean("isOppenedByBottomBar", valValue);
            return bundle;
        }
        // When the key is absent, the argument is still written as false, so the destination
        // always receives it.
        bundle.putBoolean("isOppenedByBottomBar", false);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return com.torribex.live.R.id.to_mine_profile;
    }

    /**
     * Reads the stored value, false when the flag was never put, as in getArguments.
     * equals, hashCode and toString all call this.
     */
    public final boolean getOppenedByBottomBar() {
        return this.values.containsKey("isOppenedByBottomBar") && (Boolean) this.values.get("isOppenedByBottomBar");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ToMineProfileAction otherAction = (ToMineProfileAction) other;
        boolean l = this.values.containsKey("isOppenedByBottomBar");
        boolean r = otherAction.values.containsKey("isOppenedByBottomBar");
        // An instance without the key and one with the key explicitly false are not equal, even
        // though both give false.
        if (l != r) return false;
        return getOppenedByBottomBar() == otherAction.getOppenedByBottomBar();
    }

    @Override
    public final int hashCode() {
        int result = 31;
        boolean oppened = getOppenedByBottomBar();
        int bool1;
        if (oppened) {
            bool1 = 1;
        } else {
            bool1 = 0;
        }
        result = bool1 + result;
        int toMineProfile = com.torribex.live.R.id.to_mine_profile;
        // For example, false gives (31 + 0) * 31 + to_mine_profile, which is 961 plus the id; true
        // gives 992 plus the id.
        return (result * 31) + toMineProfile;
    }

    @Override
    public final String toString() {
        int toMineProfile = com.torribex.live.R.id.to_mine_profile;
        String action = "ToMineProfile";
        boolean oppenedByBottomBar = getOppenedByBottomBar();
        // The output looks like ToMineProfile(actionId=N){isOppenedByBottomBar=false}.
        String temp = "(actionId=" + toMineProfile + "){isOppenedByBottomBar=" + oppenedByBottomBar + "}";
        return action + temp;
    }
}
