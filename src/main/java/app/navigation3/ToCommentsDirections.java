/*
 * Carries the arguments for the navigation action R.id.toComments: a required post UUID and an
 * optional window type, both kept in one map keyed by argument name. getArguments copies the map
 * into a Bundle and fills in CommentsWindowType.SCREEN when no window type was stored. equals and
 * hashCode compare the stored values plus the action id, so two instances with the same post and
 * window type are equal and hash alike.
 */
package app.navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.comments.CommentsWindowType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToCommentsDirections implements NavDirections {
    /**
     * Raw map from argument name to value. The getters cast on read and return null for a missing
     * key, and the constructor puts only postUuid.
     */
    public final HashMap arguments;

    public ToCommentsDirections(String str) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null UUID is refused here, so construction never stores a null postUuid.
        if (str != null) {
            hashMap.put("postUuid", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) this.arguments.get("postUuid"));
        }
        if (this.arguments.containsKey("windowType")) {
            CommentsWindowType commentsWindowType = (CommentsWindowType) this.arguments.get("windowType");
            // The check is made on the declared class, not on the value. A stored null always
            // takes the Parcelable branch, so the bundle gets an explicit null entry.
            if (Parcelable.class.isAssignableFrom(CommentsWindowType.class) || commentsWindowType == null) {
                bundle.putParcelable("windowType", (Parcelable) Parcelable.class.cast(commentsWindowType));
            } else if (Serializable.class.isAssignableFrom(CommentsWindowType.class)) {
                bundle.putSerializable("windowType", (Serializable) Serializable.class.cast(commentsWindowType));
            } else {
                // Reached only for a non-null value whose class is neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(CommentsWindowType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The SCREEN default exists only in the bundle; getWindowType still returns null when
            // the key was never stored.
            bundle.putSerializable("windowType", CommentsWindowType.SCREEN);
        }
        return bundle;
    }

    @Override
    // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toComments;
    }

    public String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    public CommentsWindowType getWindowType() {
        return (CommentsWindowType) this.arguments.get("windowType");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToCommentsDirections.class != obj.getClass()) {
            return false;
        }
        ToCommentsDirections toCommentsDirections = (ToCommentsDirections) obj;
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
        // Key presence is compared before the values, so a map holding a null windowType is
        // unequal to one without the key, even though both getters return null.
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

    @Override
    public int hashCode() {
        // Example with both values null: ((31 + 0) * 31 + 0) * 31 + R.id.toComments = 29791 +
        // R.id.toComments. Key presence is not hashed, but equals is stricter, so equal instances
        // still share a hash.
        return ((((31 + (getPostUuid() != null ? getPostUuid().hashCode() : 0)) * 31) + (getWindowType() != null ? getWindowType().hashCode() : 0)) * 31) + R.id.toComments;
    }

    @Override
    public String toString() {
        return "ToComments(actionId=" + R.id.toComments + "){postUuid=" + getPostUuid() + ", windowType=" + getWindowType() + "}";
    }
}
