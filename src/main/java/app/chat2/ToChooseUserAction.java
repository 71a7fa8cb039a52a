/*
 * Builds the navigation request that opens the user chooser for one message, identified by the
 * messageUuid passed to the constructor. That single value lives in the public arguments map.
 * getArguments() builds the Bundle from this map, and the getter, equals(), hashCode() and
 * toString() read from it too.
 */
package app.chat2;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToChooseUserAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToChooseUserAction(@NonNull String messageUuid) {
        // Null is rejected at construction, so the getter's @NonNull holds unless the public map
        // is edited afterwards.
        if (messageUuid == null) {
            throw new IllegalArgumentException("Argument \"messageUuid\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("messageUuid", messageUuid);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("messageUuid")) {
            result.putString("messageUuid", (String)this.arguments.get("messageUuid"));
        }

        return result;
    }

    @Override
    @IdRes
    public int getActionId() {
        return R.id.toChooseUser;
    }

    @NonNull
    public String getMessageUuid() {
        return (String)this.arguments.get("messageUuid");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ToChooseUserAction that = (ToChooseUserAction)object;
            // Presence of the key in both maps must match before the values are compared.
            if (this.arguments.containsKey("messageUuid") != that.arguments.containsKey("messageUuid")) {
                return false;
            } else if (this.getMessageUuid() != null) {
                if (!this.getMessageUuid().equals(that.getMessageUuid())) {
                    return false;
                }
            } else if (that.getMessageUuid() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Equals the fold 31*(31*1 + uuidHash) + actionId, written with the first step expanded.
        return (31 + (this.getMessageUuid() != null ? this.getMessageUuid().hashCode() : 0)) * 31 + R.id.toChooseUser;
    }

    public String toString() {
        return "ToChooseUser(actionId=" + R.id.toChooseUser + "){messageUuid=" + this.getMessageUuid() + "}";
    }
}
