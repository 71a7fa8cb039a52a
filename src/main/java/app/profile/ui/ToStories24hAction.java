/*
 * Carries one required userUuid string to the destination with id R.id.to_stories24h and packs it
 * into a Bundle. Equality covers the value, and hashing covers both the value and the action id.
 */
package app.profile.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToStories24hAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToStories24hAction(String str) {
        // Null is rejected, so an instance built here always holds a non-null userUuid.
        if (str != null) {
            arguments.put("userUuid", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor stores the key, so after construction the bundle carries userUuid.
        if (arguments.containsKey("userUuid")) {
            bundle.putString("userUuid", (String) arguments.get("userUuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_stories24h;
    }

    public String getUserUuid() {
        return (String) arguments.get("userUuid");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ToStories24hAction that = (ToStories24hAction) obj;
        if (arguments.containsKey("userUuid") != that.arguments.containsKey("userUuid")) {
            return false;
        }
        // Null-safe comparison; the map is public and may be changed after construction, so a null
        // value is still handled.
        if (getUserUuid() != null ? !getUserUuid().equals(that.getUserUuid()) : that.getUserUuid() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hash = 31*(31 + userUuid.hashCode()) + action id.
        result = 31 * result + (getUserUuid() != null ? getUserUuid().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ToStories24h(actionId=" + getActionId() + "){"
                + "userUuid=" + getUserUuid()
                + "}";
    }
}
