/*
 * Describes a navigation to the comments destination, with R.id.to_comments as the action id. The
 * constructor stores a required postUuid in a public HashMap. getArguments reads that map and
 * builds a Bundle, adding a windowType that defaults to SCREEN when the map has none. equals,
 * hashCode and toString read the same map through the getters, so two actions built from equal
 * postUuid strings are equal.
 */
package app.navigation3;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.comments.CommentsWindowType;

import java.io.Serializable;
import java.util.HashMap;


public final class ToCommentsAction implements NavDirections {

    /**
     * Public and mutable, so outside code can add or remove keys. Every method here reads this map
     * rather than fields.
     */
    public final HashMap arguments = new HashMap();

    public ToCommentsAction(
            String postUuid
    ) {
        // Rejects null with IllegalArgumentException. The put below sits outside this if despite
        // its indentation, so it runs on every successful construction.
        if (postUuid == null)
            throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
            arguments.put("postUuid", postUuid);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __results = new Bundle();
        if (arguments.containsKey("postUuid")) {
            String postUuid = (String) arguments.get("postUuid");
            __results.putString("postUuid", postUuid);
        }
        if (arguments.containsKey("windowType")) {
            CommentsWindowType windowType = (CommentsWindowType) arguments.get("windowType");
            // The Parcelable test is on the class, not the value. A null windowType also takes
            // this branch and is stored as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(CommentsWindowType.class) || windowType == null) {
                __results.putParcelable("windowType", (Parcelable) Parcelable.class.cast(windowType));
            } else
                if (Serializable.class.isAssignableFrom(CommentsWindowType.class)) {
                    __results.putSerializable("windowType", (Serializable) Serializable.class.cast(windowType));
                } else
                    throw new UnsupportedOperationException(CommentsWindowType.class.getName()+" must implement Parcelable or Serializable or must be an Enum.");
        } else {
            // When the map has no windowType, the Bundle gets SCREEN, while getWindowType()
            // returns null in the same case. This compiles only because CommentsWindowType is
            // Serializable.
            __results.putSerializable("windowType", CommentsWindowType.SCREEN);
        }
        return __results;
    }

    @Override
    public int getActionId() {
        return R.id.to_comments;
    }

    @SuppressWarnings("unchecked")
    public String getPostUuid() {
        return (String) arguments.get("postUuid");
    }

    @SuppressWarnings("unchecked")
    public CommentsWindowType getWindowType() {
        return (CommentsWindowType) arguments.get("windowType");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object == null || getClass() != object.getClass()) {
                return false;
            } else {
                ToCommentsAction that = (ToCommentsAction) object;
                if (arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
                    return false;
                } else {
                    if (getPostUuid() != null ? !getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() != null) {
                        return false;
                    }
                    if (arguments.containsKey("windowType") != that.arguments.containsKey("windowType")) {
                        return false;
                    }
                    if (getWindowType() != null ? !getWindowType().equals(that.getWindowType()) : that.getWindowType() != null) {
                        return false;
                    }
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: postUuid "a" (hash 97) with no windowType gives ((97 + 31) * 31 + 0) * 31 +
        // actionId = 123008 + actionId. The int arithmetic wraps on overflow.
        return ((((getPostUuid() != null ? getPostUuid().hashCode() : 0) + 31) * 31) + (getWindowType() != null ? getWindowType().hashCode() : 0)) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ToComments("+"actionId=" + getActionId() + ")" + "{" +
                "postUuid=" + getPostUuid() +
                ", windowType=" + getWindowType() +
                "}";
    }

}
