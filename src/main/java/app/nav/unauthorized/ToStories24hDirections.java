/*
 * Describes the navigation action to the stories24h destination, with one required argument,
 * userUuid. The constructor rejects null with IllegalArgumentException, so every instance holds a
 * non-null uuid, which getArguments writes to the bundle.
 */
package app.nav.unauthorized;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToStories24hDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToStories24hDirections(String str) {
        // The check comes before the put, so the map never holds a null userUuid.
        if (str != null) {
            this.arguments.put("userUuid", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.");
    }

    // Navigation action id.
    @Override
    public final int getActionId() {
        return R.id.action_to_stories24h;
    }

    // Argument bundle for the navigation action.
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("userUuid")) {
            bundle.putString("userUuid", (String) this.arguments.get("userUuid"));
        }
        return bundle;
    }

    public final String getUserUuid() {
        return (String) this.arguments.get("userUuid");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToStories24hDirections.class != object.getClass()) {
            return false;
        }
        ToStories24hDirections toStories24hDirections = (ToStories24hDirections) object;
        // Key presence is compared before the values; given the constructor's check, both sides
        // always hold a non-null uuid here.
        if (this.arguments.containsKey("userUuid") != toStories24hDirections.arguments.containsKey("userUuid")) {
            return false;
        }
        if (getUserUuid() == null ? toStories24hDirections.getUserUuid() != null : !getUserUuid().equals(toStories24hDirections.getUserUuid())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example for a uuid with hash h: (31 + h) * 31 + actionId; the null branch would give 961
        // + actionId, but the constructor never allows a null uuid.
        return ((31 + (getUserUuid() != null ? getUserUuid().hashCode() : 0)) * 31) + R.id.action_to_stories24h;
    }

    @Override
    public final String toString() {
        return "ToStories24h(actionId=" + R.id.action_to_stories24h + "){userUuid=" + getUserUuid() + "}";
    }
}
