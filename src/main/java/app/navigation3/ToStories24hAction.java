/*
 * Describes a navigation to R.id.to_stories24h carrying one required userUuid string, where the
 * post actions in this package carry postUuid. The constructor checks it and stores it in a public
 * HashMap. getArguments copies it into a Bundle under "userUuid", and equals, hashCode and
 * toString read it through getUserUuid().
 */
package app.navigation3;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;


public final class ToStories24hAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    public ToStories24hAction(
            String userUuid
    ) {
        // Null throws IllegalArgumentException. The put after this if is not part of it and runs
        // whenever the check passes.
        if (userUuid == null)
            throw new IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.");
            arguments.put("userUuid", userUuid);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __results = new Bundle();
        // If the key has been removed from the public map, the Bundle is returned empty.
        if (arguments.containsKey("userUuid")) {
            String userUuid = (String) arguments.get("userUuid");
            __results.putString("userUuid", userUuid);
        }
        return __results;
    }

    @Override
    public int getActionId() {
        return R.id.to_stories24h;
    }

    @SuppressWarnings("unchecked")
    public String getUserUuid() {
        return (String) arguments.get("userUuid");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object == null || getClass() != object.getClass()) {
                return false;
            } else {
                ToStories24hAction that = (ToStories24hAction) object;
                // Unequal when only one side has the key. Otherwise the two userUuid strings are
                // compared with String.equals, and two nulls count as equal.
                if (arguments.containsKey("userUuid") != that.arguments.containsKey("userUuid")) {
                    return false;
                }
                if (getUserUuid() != null ? !getUserUuid().equals(that.getUserUuid()) : that.getUserUuid() != null) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Seed 31, the userUuid hash (or 0 when it is absent), and the action id from getActionId().
        return (31 + (getUserUuid() != null ? getUserUuid().hashCode() : 0)) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ToStories24h("+"actionId=" + getActionId() + ")" + "{" +
                "userUuid=" + getUserUuid() +
                "}";
    }

}
