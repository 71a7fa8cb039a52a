/*
 * Works like the comments action but targets the likes destination: a non-null post UUID is stored
 * under "postUuid", copied into a new Bundle by getArguments, and read by equals, hashCode and
 * toString.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToLikesAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToLikesAction(String str) {
        if (str != null) {
            this.arguments.put("postUuid", str);
            return;
        }
        // Rejecting null here means a newly built action always has the key, though the public map
        // can still be altered later.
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
        return R.id.toLikes;
    }

    public String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToLikesAction.class != object.getClass()) {
            return false;
        }
        ToLikesAction toLikesAction = (ToLikesAction) object;
        // A removed key and a key mapped to null both read as a null UUID, and this check keeps
        // those two cases unequal.
        if (this.arguments.containsKey("postUuid") != toLikesAction.arguments.containsKey("postUuid")) {
            return false;
        }
        return getPostUuid() == null ? toLikesAction.getPostUuid() == null : getPostUuid().equals(toLikesAction.getPostUuid());
    }

    public int hashCode() {
        return (((getPostUuid() != null ? getPostUuid().hashCode() : 0) + 31) * 31) + R.id.toLikes;
    }

    public String toString() {
        return "ToLikes(actionId=" + getActionId() + "){postUuid=" + getPostUuid() + "}";
    }
}
