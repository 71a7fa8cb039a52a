/*
 * Carries one required uuid string to the destination with id R.id.to_subscribers and packs it
 * into a Bundle. Equality covers the value, and hashing covers both the value and the action id.
 */
package app.profile.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToSubscribersAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToSubscribersAction(String str) {
        // Null is rejected, so an instance built here always holds a non-null uuid.
        if (str != null) {
            arguments.put("uuid", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor stores the key, so after construction the bundle carries uuid.
        if (arguments.containsKey("uuid")) {
            bundle.putString("uuid", (String) arguments.get("uuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_subscribers;
    }

    public String getUuid() {
        return (String) arguments.get("uuid");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ToSubscribersAction that = (ToSubscribersAction) obj;
        if (arguments.containsKey("uuid") != that.arguments.containsKey("uuid")) {
            return false;
        }
        // Null-safe comparison: two null values match, and a null and a non-null do not.
        if (getUuid() != null ? !getUuid().equals(that.getUuid()) : that.getUuid() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hash = 31*(31 + uuid.hashCode()) + action id; for uuid "a" that is 31*128 + action id.
        result = 31 * result + (getUuid() != null ? getUuid().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ToSubscribers(actionId=" + getActionId() + "){"
                + "uuid=" + getUuid()
                + "}";
    }
}
