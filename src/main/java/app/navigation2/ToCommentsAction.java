/*
 * Describes a navigation to R.id.to_comments that carries a post id and a CommentsWindowType, all
 * held in the public arguments map. getArguments() converts the map into a Bundle, and the
 * getters, equals, hashCode and toString read the same map. The windowType default of
 * CommentsWindowType.SCREEN is applied only while the bundle is built. getWindowType() returns the
 * map value as stored.
 */
package app.navigation2;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.comments.CommentsWindowType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToCommentsAction implements NavDirections {

    /**
     * Keys double as argument names. The constructor puts only postUuid.
     */
    public final HashMap arguments = new HashMap();

    /**
     * postUuid is stored without a null check. windowType is left absent, so getArguments() supplies SCREEN.
     */
    public ToCommentsAction(@NonNull String str) {
        this.arguments.put("postUuid", str);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) this.arguments.get("postUuid"));
        }
        if (this.arguments.containsKey("windowType")) {
            CommentsWindowType commentsWindowType = (CommentsWindowType) this.arguments.get("windowType");
            // The test checks the declared class, not the value, so the branch taken is fixed for
            // the type. A null value always goes to putParcelable.
            if (Parcelable.class.isAssignableFrom(CommentsWindowType.class) || commentsWindowType == null) {
                bundle.putParcelable("windowType", (Parcelable) Parcelable.class.cast(commentsWindowType));
            } else if (Serializable.class.isAssignableFrom(CommentsWindowType.class)) {
                // Used when the type is Serializable but not Parcelable.
                bundle.putSerializable("windowType", (Serializable) Serializable.class.cast(commentsWindowType));
            } else {
                // This is reached only when CommentsWindowType implements neither interface. It is
                // raised when getArguments() runs, not at construction.
                throw new UnsupportedOperationException(CommentsWindowType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key yields SCREEN. Passing it to putSerializable requires that constant to
            // be Serializable.
            bundle.putSerializable("windowType", CommentsWindowType.SCREEN);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_comments;
    }

    @NonNull
    public String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    @NonNull
    public CommentsWindowType getWindowType() {
        return (CommentsWindowType) this.arguments.get("windowType");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToCommentsAction toCommentsAction = (ToCommentsAction) obj;
        // Compares key presence and value for postUuid, then for windowType. An action with
        // windowType put as SCREEN is not equal to one without the key, although both produce the
        // same bundle.
        if (this.arguments.containsKey("postUuid") != toCommentsAction.arguments.containsKey("postUuid")) {
            return false;
        }
        if (getPostUuid() == null ? toCommentsAction.getPostUuid() != null : !getPostUuid().equals(toCommentsAction.getPostUuid())) {
            return false;
        }
        if (this.arguments.containsKey("windowType") != toCommentsAction.arguments.containsKey("windowType")) {
            return false;
        }
        if (getWindowType() == null ? toCommentsAction.getWindowType() != null : !getWindowType().equals(toCommentsAction.getWindowType())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes ((postHash + 31) * 31 + windowHash) * 31 + action id. An absent windowType
        // contributes 0.
        return (((((getPostUuid() != null ? getPostUuid().hashCode() : 0) + 31) * 31) + (getWindowType() != null ? getWindowType().hashCode() : 0)) * 31) + R.id.to_comments;
    }

    @Override
    public String toString() {
        return "ToComments(actionId=" + R.id.to_comments + "){postUuid=" + getPostUuid() + ", windowType=" + getWindowType() + "}";
    }
}
