/*
 * Builds the navigation action to the comments screen from a required post UUID and an optional
 * window type. Both are held by name in a map. getArguments copies them into a Bundle and writes
 * CommentsWindowType.DIALOG when no window type is set, while the getters read the map directly
 * and return null in that case. equals and hashCode compare both the values and whether each key
 * is present, and the hash also mixes in R.id.toComments.
 */
package app.directions;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.comments.CommentsWindowType;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class ToCommentsDirections implements NavDirections {
    /**
     * Keyed by argument name. The constructor puts only postUuid, so windowType exists only if a
     * caller adds it to this public map.
     */
    public final HashMap arguments;

    public ToCommentsDirections(String postUuid) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null UUID makes the constructor throw IllegalArgumentException, so a built instance
        // starts with a non-null postUuid entry.
        if (postUuid != null) {
            hashMap.put("postUuid", postUuid);
            return;
        }
        throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) this.arguments.get("postUuid"));
        }
        if (this.arguments.containsKey("windowType")) {
            CommentsWindowType commentsWindowType = (CommentsWindowType) this.arguments.get("windowType");
            // The test uses the declared class, not the value, so every non-null value takes the
            // same branch. A null value is written through putParcelable as a null entry.
            if (Parcelable.class.isAssignableFrom(CommentsWindowType.class) || commentsWindowType == null) {
                bundle.putParcelable("windowType", (Parcelable) Parcelable.class.cast(commentsWindowType));
            } else if (Serializable.class.isAssignableFrom(CommentsWindowType.class)) {
                bundle.putSerializable("windowType", (Serializable) Serializable.class.cast(commentsWindowType));
            } else {
                throw new UnsupportedOperationException(CommentsWindowType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The default is written only into the Bundle; the map is left unchanged, so
            // getWindowType still returns null.
            bundle.putSerializable("windowType", CommentsWindowType.DIALOG);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toComments;
    }

    public final String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    public final CommentsWindowType getWindowType() {
        return (CommentsWindowType) this.arguments.get("windowType");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ToCommentsDirections.class == obj.getClass()) {
            ToCommentsDirections toCommentsDirections = (ToCommentsDirections) obj;
            // Key presence is compared first, so an absent entry and an entry holding null make
            // two instances unequal.
            if (this.arguments.containsKey("postUuid") != toCommentsDirections.arguments.containsKey("postUuid")) {
                return false;
            }
            if (getPostUuid() != null) {
                if (!getPostUuid().equals(toCommentsDirections.getPostUuid())) {
                    return false;
                }
            } else if (toCommentsDirections.getPostUuid() != null) {
                return false;
            }
            if (this.arguments.containsKey("windowType") != toCommentsDirections.arguments.containsKey("windowType")) {
                return false;
            }
            if (getWindowType() != null) {
                if (!getWindowType().equals(toCommentsDirections.getWindowType())) {
                    return false;
                }
            } else if (toCommentsDirections.getWindowType() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int postUuidHash;
        int windowTypeHash = 0;
        if (getPostUuid() != null) {
            postUuidHash = getPostUuid().hashCode();
        } else {
            postUuidHash = 0;
        }
        // Worked example: postUuid "a" (hash 97) with no window type gives (97 + 31) * 31 = 3968,
        // then (3968 + 0) * 31 = 123008, and the action id is added; int arithmetic wraps on
        // overflow.
        int result = (postUuidHash + 31) * 31;
        if (getWindowType() != null) {
            windowTypeHash = getWindowType().hashCode();
        }
        return ((result + windowTypeHash) * 31) + R.id.toComments;
    }

    public final String toString() {
        // Prints a fixed action label and id, followed by the current values from the map.
        return "ToComments(actionId=2131363072){postUuid=" + getPostUuid() + ", windowType=" + getWindowType() + "}";
    }
}
