/*
 * Carries the single required tag string for the navigation action R.id.toPostsByTag. The tag is
 * stored in a name-keyed map that getArguments copies into a Bundle and that equals and hashCode
 * compare.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToPostsByTagDirections implements NavDirections {
    /**
     * Raw map from argument name to value; getTag casts on read and returns null when the key is
     * missing.
     */
    public final HashMap arguments;

    public ToPostsByTagDirections(String str) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null tag throws IllegalArgumentException before anything is stored.
        if (str != null) {
            hashMap.put("tag", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
    }

    @Override
    // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // There is no default, so a missing tag leaves the bundle empty.
        if (this.arguments.containsKey("tag")) {
            bundle.putString("tag", (String) this.arguments.get("tag"));
        }
        return bundle;
    }

    @Override
    // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toPostsByTag;
    }

    public String getTag() {
        return (String) this.arguments.get("tag");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToPostsByTagDirections.class != obj.getClass()) {
            return false;
        }
        ToPostsByTagDirections toPostsByTagDirections = (ToPostsByTagDirections) obj;
        // Key presence is compared first, then the values with null on both sides counting as
        // equal.
        if (this.arguments.containsKey("tag") != toPostsByTagDirections.arguments.containsKey("tag")) {
            return false;
        }
        if (getTag() != null) {
            if (!getTag().equals(toPostsByTagDirections.getTag())) {
                return false;
            }
        } else if (toPostsByTagDirections.getTag() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a null tag gives (31 + 0) * 31 + R.id.toPostsByTag = 961 + R.id.toPostsByTag.
        return ((31 + (getTag() != null ? getTag().hashCode() : 0)) * 31) + R.id.toPostsByTag;
    }

    @Override
    public String toString() {
        return "ToPostsByTag(actionId=" + R.id.toPostsByTag + "){tag=" + getTag() + "}";
    }
}
