/*
 * Describes a navigation to R.id.to_postsGlobal with a required postUuid and an optional fromDb
 * flag, both kept in the public arguments map. getArguments(), the getters, equals, hashCode and
 * toString all read that map. The constructor puts only postUuid, so fromDb reads as false until
 * an entry is added.
 */
package app.navigation2;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToPostsGlobalAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    /**
     * Rejects null before anything is stored, so a freshly built action always holds a non-null
     * postUuid.
     */
    public ToPostsGlobalAction(@NonNull String str) {
        if (str == null) {
            throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("postUuid", str);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) this.arguments.get("postUuid"));
        }
        if (this.arguments.containsKey("fromDb")) {
            // The stored value is unboxed, so any fromDb entry must be a non-null Boolean.
            bundle.putBoolean("fromDb", ((Boolean) this.arguments.get("fromDb")).booleanValue());
        } else {
            bundle.putBoolean("fromDb", false);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_postsGlobal;
    }

    @NonNull
    public String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    public boolean getFromDb() {
        // Falls back to the same default that getArguments() writes into the bundle
        Boolean fromDb = (Boolean) this.arguments.get("fromDb");
        return fromDb != null && fromDb.booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToPostsGlobalAction toPostsGlobalAction = (ToPostsGlobalAction) obj;
        if (this.arguments.containsKey("postUuid") != toPostsGlobalAction.arguments.containsKey("postUuid")) {
            return false;
        }
        if (getPostUuid() == null ? toPostsGlobalAction.getPostUuid() != null : !getPostUuid().equals(toPostsGlobalAction.getPostUuid())) {
            return false;
        }
        // Both presence and value must match. An explicitly stored false differs from an absent
        // fromDb.
        if (this.arguments.containsKey("fromDb") == toPostsGlobalAction.arguments.containsKey("fromDb") && getFromDb() == toPostsGlobalAction.getFromDb()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // fromDb adds 1 when true and 0 otherwise, so for the same post the two cases differ by 31
        // in the final hash.
        return (((((getPostUuid() != null ? getPostUuid().hashCode() : 0) + 31) * 31) + (getFromDb() ? 1 : 0)) * 31) + R.id.to_postsGlobal;
    }

    @Override
    public String toString() {
        return "ToPostsGlobal(actionId=" + R.id.to_postsGlobal + "){postUuid=" + getPostUuid() + ", fromDb=" + getFromDb() + "}";
    }
}
