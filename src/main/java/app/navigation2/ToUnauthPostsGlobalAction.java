/*
 * Describes a navigation to R.id.to_unauthPostsGlobal carrying one postUuid in the public
 * arguments map. getArguments() copies that map into a Bundle, and the getter, equals, hashCode
 * and toString read the same map.
 */
package app.navigation2;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToUnauthPostsGlobalAction implements NavDirections {

    /**
     * Holds only the postUuid key unless a caller adds more. The other methods ignore any
     * additional keys.
     */
    public final HashMap arguments = new HashMap();

    public ToUnauthPostsGlobalAction(@NonNull String str) {
        // Null is rejected at construction, so the map holds a non-null postUuid and getArguments() always
        // writes it.
        if (str == null) {
            throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("postUuid", str);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The presence check still guards the write if a caller removed the key from the public
        // map.
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) this.arguments.get("postUuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_unauthPostsGlobal;
    }

    @NonNull
    public String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToUnauthPostsGlobalAction toUnauthPostsGlobalAction = (ToUnauthPostsGlobalAction) obj;
        // Compares key presence, then the postUuid strings.
        if (this.arguments.containsKey("postUuid") != toUnauthPostsGlobalAction.arguments.containsKey("postUuid")) {
            return false;
        }
        if (getPostUuid() == null ? toUnauthPostsGlobalAction.getPostUuid() != null : !getPostUuid().equals(toUnauthPostsGlobalAction.getPostUuid())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (31 + postHash) * 31 + action id. For example, a post hash of 0 gives 961 plus
        // the id.
        return ((31 + (getPostUuid() != null ? getPostUuid().hashCode() : 0)) * 31) + R.id.to_unauthPostsGlobal;
    }

    @Override
    public String toString() {
        return "ToUnauthPostsGlobal(actionId=" + R.id.to_unauthPostsGlobal + "){postUuid=" + getPostUuid() + "}";
    }
}
