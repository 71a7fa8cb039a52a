/*
 * Carries one required post UUID to the comments destination. The constructor stores it under
 * "postUuid" in the arguments map, getArguments copies that entry into a fresh Bundle on each
 * call, and getActionId names the action in the navigation graph. equals, hashCode and toString
 * all read the same map entry, so two actions built with equal UUIDs are equal and hash alike.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

/**
 * Navigation action with a required post UUID; getActionId() returns the destination id it targets.
 */
public final class ToCommentsAction implements NavDirections {
    /**
     * Public and mutable, so callers can remove the key afterwards; getArguments then leaves it
     * out of the bundle.
     */
    public final HashMap arguments = new HashMap();

    public ToCommentsAction(String str) {
        if (str != null) {
            this.arguments.put("postUuid", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) this.arguments.get("postUuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toComments;
    }

    public String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToCommentsAction.class != object.getClass()) {
            return false;
        }
        ToCommentsAction toCommentsAction = (ToCommentsAction) object;
        if (this.arguments.containsKey("postUuid") != toCommentsAction.arguments.containsKey("postUuid")) {
            return false;
        }
        return getPostUuid() == null ? toCommentsAction.getPostUuid() == null : getPostUuid().equals(toCommentsAction.getPostUuid());
    }

    public int hashCode() {
        // For UUID "a" (hash 97): (97 + 31) * 31 = 3968, plus R.id.toComments.
        return (((getPostUuid() != null ? getPostUuid().hashCode() : 0) + 31) * 31) + R.id.toComments;
    }

    public String toString() {
        return "ToComments(actionId=" + getActionId() + "){postUuid=" + getPostUuid() + "}";
    }
}
