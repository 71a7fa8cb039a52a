/*
 * Describes the navigation action to the ProfilePosts destination, carrying a start position and
 * the posts' author uuid. The constructor puts both into the map, so getArguments always writes
 * both and getInitialPosition can unbox without a null check.
 */
package app.nav.unauthorized;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToProfilePostsDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToProfilePostsDirections(int i, String str) {
        this.arguments.put("initialPosition", Integer.valueOf(i));
        // The uuid is stored without a null check, so a null value is kept and later written to
        // the bundle as a null string.
        this.arguments.put("postsAuthorUuid", str);
    }

    // Navigation action id.
    @Override
    public final int getActionId() {
        return R.id.action_to_ProfilePosts;
    }

    // Argument bundle for the navigation action.
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("initialPosition")) {
            bundle.putInt("initialPosition", ((Integer) this.arguments.get("initialPosition")).intValue());
        }
        if (this.arguments.containsKey("postsAuthorUuid")) {
            bundle.putString("postsAuthorUuid", (String) this.arguments.get("postsAuthorUuid"));
        }
        return bundle;
    }

    /**
     * Unboxes the stored Integer; this would throw only if the key were missing, which the
     * constructor rules out.
     */
    public final int getInitialPosition() {
        return ((Integer) this.arguments.get("initialPosition")).intValue();
    }

    public final String getPostsAuthorUuid() {
        return (String) this.arguments.get("postsAuthorUuid");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToProfilePostsDirections.class != object.getClass()) {
            return false;
        }
        ToProfilePostsDirections toProfilePostsDirections = (ToProfilePostsDirections) object;
        // The positions are compared right after the presence check, so both sides must hold one;
        // the constructor guarantees this.
        if (this.arguments.containsKey("initialPosition") != toProfilePostsDirections.arguments.containsKey("initialPosition") || getInitialPosition() != toProfilePostsDirections.getInitialPosition() || this.arguments.containsKey("postsAuthorUuid") != toProfilePostsDirections.arguments.containsKey("postsAuthorUuid")) {
            return false;
        }
        if (getPostsAuthorUuid() == null ? toProfilePostsDirections.getPostsAuthorUuid() != null : !getPostsAuthorUuid().equals(toProfilePostsDirections.getPostsAuthorUuid())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example with position 0 and a null uuid: ((0 + 31) * 31 + 0) * 31 + actionId = 29791 +
        // actionId; position 2 gives 31713 + actionId.
        return ((((getInitialPosition() + 31) * 31) + (getPostsAuthorUuid() != null ? getPostsAuthorUuid().hashCode() : 0)) * 31) + R.id.action_to_ProfilePosts;
    }

    @Override
    public final String toString() {
        return "ToProfilePosts(actionId=" + R.id.action_to_ProfilePosts + "){initialPosition=" + getInitialPosition() + ", postsAuthorUuid=" + getPostsAuthorUuid() + "}";
    }
}
