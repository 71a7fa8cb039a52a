/*
 * Carries the single required post UUID for the navigation action R.id.toLikes. The UUID is stored
 * in a name-keyed map that getArguments copies into a Bundle and that equals and hashCode compare.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToLikesDirections implements NavDirections {
    /**
     * Raw map from argument name to value; getPostUuid casts on read and yields null when the key
     * is missing.
     */
    public final HashMap arguments;

    public ToLikesDirections(String str) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // Null is rejected before anything is stored, so construction never puts a null postUuid.
        if (str != null) {
            hashMap.put("postUuid", str);
        } else {
            throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // There is no default: without the key the bundle comes back empty.
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) this.arguments.get("postUuid"));
        }
        return bundle;
    }

    @Override
    // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toLikes;
    }

    public String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToLikesDirections.class != obj.getClass()) {
            return false;
        }
        ToLikesDirections toLikesDirections = (ToLikesDirections) obj;
        if (this.arguments.containsKey("postUuid") != toLikesDirections.arguments.containsKey("postUuid")) {
            return false;
        }
        if (getPostUuid() != null) {
            if (!getPostUuid().equals(toLikesDirections.getPostUuid())) {
                return false;
            }
        } else if (toLikesDirections.getPostUuid() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a null UUID gives (31 + 0) * 31 + R.id.toLikes = 961 + R.id.toLikes; a set UUID
        // adds 31 times its string hash.
        return ((31 + (getPostUuid() != null ? getPostUuid().hashCode() : 0)) * 31) + R.id.toLikes;
    }

    @Override
    public String toString() {
        return "ToLikes(actionId=" + R.id.toLikes + "){postUuid=" + getPostUuid() + "}";
    }
}
