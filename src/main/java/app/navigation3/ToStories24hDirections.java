/*
 * Carries the single required user UUID for the navigation action R.id.toStories24h. The UUID is
 * stored in a name-keyed map that getArguments copies into a Bundle and that equals and hashCode
 * compare.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToStories24hDirections implements NavDirections {
    /**
     * Raw map from argument name to value; getUserUuid casts on read and returns null when the key
     * is missing.
     */
    public final HashMap arguments;

    public ToStories24hDirections(String str) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null UUID throws before anything is stored, so construction never puts a null
        // userUuid.
        if (str != null) {
            hashMap.put("userUuid", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // There is no default, so without the key the bundle is empty.
        if (this.arguments.containsKey("userUuid")) {
            bundle.putString("userUuid", (String) this.arguments.get("userUuid"));
        }
        return bundle;
    }

    @Override
    // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toStories24h;
    }

    public String getUserUuid() {
        return (String) this.arguments.get("userUuid");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToStories24hDirections.class != obj.getClass()) {
            return false;
        }
        ToStories24hDirections toStories24hDirections = (ToStories24hDirections) obj;
        // Key presence is checked first, then the values, with null on both sides counting as a
        // match.
        if (this.arguments.containsKey("userUuid") != toStories24hDirections.arguments.containsKey("userUuid")) {
            return false;
        }
        if (getUserUuid() != null) {
            if (!getUserUuid().equals(toStories24hDirections.getUserUuid())) {
                return false;
            }
        } else if (toStories24hDirections.getUserUuid() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a null UUID gives (31 + 0) * 31 + R.id.toStories24h = 961 + R.id.toStories24h;
        // a set UUID adds 31 times its string hash.
        return ((31 + (getUserUuid() != null ? getUserUuid().hashCode() : 0)) * 31) + R.id.toStories24h;
    }

    @Override
    public String toString() {
        return "ToStories24h(actionId=" + R.id.toStories24h + "){userUuid=" + getUserUuid() + "}";
    }
}
