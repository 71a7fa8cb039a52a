/*
 * Navigation action to the share-post destination, carrying one postUuid string that the
 * constructor sets and getArguments copies into the Bundle. Equality, the hash and the text form
 * come from that id and the fixed action id.
 */
package app.share.post;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;


public final class ToSharePostDirection implements NavDirections {

    public final HashMap arguments = new HashMap();

    public ToSharePostDirection(String str) {
        // Put even when null, so the key is always present and getArguments always writes it.
        this.arguments.put("postUuid", str);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) this.arguments.get("postUuid"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toSharePost;
    }

    public final String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj != null && ToSharePostDirection.class == obj.getClass()) {
            ToSharePostDirection toSharePostDirection = (ToSharePostDirection) obj;
            if (this.arguments.containsKey("postUuid") != toSharePostDirection.arguments.containsKey("postUuid")) {
                return false;
            }
            // Equal when both ids are null, or when String.equals holds between them.
            if (getPostUuid() == null ? toSharePostDirection.getPostUuid() == null : getPostUuid().equals(toSharePostDirection.getPostUuid())) {
                z = true;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For id "x" (hash 120): (31 + 120) * 31 = 4681, plus R.id.toSharePost.
        return ((31) + (getPostUuid() != null ? getPostUuid().hashCode() : 0)) * 31 + R.id.toSharePost;
    }

    @Override
    public final String toString() {
        return "ToSharePost(actionId=" + R.id.toSharePost + "){postUuid=" + getPostUuid() + "}";
    }
}
