/*
 * Carries postUuid, postsAuthorUuid and initialPosition to the destination with id
 * R.id.to_minePosts, and packs them into a Bundle as two strings and an int. Both strings must be
 * non-null, and the position may be any int. The values sit in one map that the getters, equals,
 * hashCode and toString all read.
 */
package app.profile.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToMinePostsAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToMinePostsAction(String str, String str2, int i) {
        // postUuid is checked first, so when both strings are null the error names postUuid.
        if (str != null) {
            arguments.put("postUuid", str);
            if (str2 != null) {
                arguments.put("postsAuthorUuid", str2);
                // The int is autoboxed to Integer here; getArguments and getInitialPosition unbox
                // it again.
                arguments.put("initialPosition", i);
                return;
            }
            throw new IllegalArgumentException("Argument \"postsAuthorUuid\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) arguments.get("postUuid"));
        }
        if (arguments.containsKey("postsAuthorUuid")) {
            bundle.putString("postsAuthorUuid", (String) arguments.get("postsAuthorUuid"));
        }
        if (arguments.containsKey("initialPosition")) {
            // Written with putInt, so the bundle holds a primitive int under this key.
            bundle.putInt("initialPosition", ((Integer) arguments.get("initialPosition")).intValue());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_minePosts;
    }

    public String getPostUuid() {
        return (String) arguments.get("postUuid");
    }

    public String getPostsAuthorUuid() {
        return (String) arguments.get("postsAuthorUuid");
    }

    public int getInitialPosition() {
        // Unboxing needs the key to be present: a missing key yields null, and unboxing null
        // throws NullPointerException. The constructor always stores the key.
        return ((Integer) arguments.get("initialPosition")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ToMinePostsAction that = (ToMinePostsAction) obj;
        if (arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
            return false;
        }
        if (getPostUuid() != null ? !getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() != null) {
            return false;
        }
        if (arguments.containsKey("postsAuthorUuid") != that.arguments.containsKey("postsAuthorUuid")) {
            return false;
        }
        if (getPostsAuthorUuid() != null ? !getPostsAuthorUuid().equals(that.getPostsAuthorUuid()) : that.getPostsAuthorUuid() != null) {
            return false;
        }
        if (arguments.containsKey("initialPosition") != that.arguments.containsKey("initialPosition")) {
            return false;
        }
        // Compared as primitive ints, after the presence check above.
        if (getInitialPosition() != that.getInitialPosition()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getPostUuid() != null ? getPostUuid().hashCode() : 0);
        result = 31 * result + (getPostsAuthorUuid() != null ? getPostsAuthorUuid().hashCode() : 0);
        // The position is added as it is. For postUuid "a", author "b" and position 2: 31+97 =
        // 128, then 31*128+98 = 4066, then 31*4066+2 = 126048, then 31*126048 + action id.
        result = 31 * result + getInitialPosition();
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ToMinePosts(actionId=" + getActionId() + "){"
                + "postUuid=" + getPostUuid()
                + ", postsAuthorUuid=" + getPostsAuthorUuid()
                + ", initialPosition=" + getInitialPosition()
                + "}";
    }
}
