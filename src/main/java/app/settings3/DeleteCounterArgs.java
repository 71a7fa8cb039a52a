/*
 * Navigation directions for the toDeleteCounter action carrying one int, deletionAllowedTimeStamp,
 * which the constructor boxes into the map. getArguments writes it to the Bundle as an int. equals
 * and hashCode compare key presence and the unboxed value.
 */
package app.settings3;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class DeleteCounterArgs implements NavDirections {
    public final HashMap arguments;

    public DeleteCounterArgs(int i) {
        this.arguments = new HashMap();
        this.arguments.put("deletionAllowedTimeStamp", Integer.valueOf(i));
    }

    @Override
    public int getActionId() {
        return R.id.toDeleteCounter;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("deletionAllowedTimeStamp")) {
            bundle.putInt("deletionAllowedTimeStamp", ((Integer) this.arguments.get("deletionAllowedTimeStamp")).intValue());
        }
        return bundle;
    }

    public int getDeletionAllowedTimeStamp() {
        // Unboxes without a null check. The constructor stores the key, so this throws only if a
        // caller removes or replaces it through the public map.
        return ((Integer) this.arguments.get("deletionAllowedTimeStamp")).intValue();
    }

    public int hashCode() {
        // For example, 100 gives (100 + 31) * 31 + the action id; very large values wrap on int
        // overflow.
        return (getDeletionAllowedTimeStamp() + 31) * 31 + R.id.toDeleteCounter;
    }

    public String toString() {
        return "ToDeleteCounter(actionId=2131363076){deletionAllowedTimeStamp=" + getDeletionAllowedTimeStamp() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeleteCounterArgs deleteCounterArgs = (DeleteCounterArgs) obj;
        return this.arguments.containsKey("deletionAllowedTimeStamp") == deleteCounterArgs.arguments.containsKey("deletionAllowedTimeStamp") && getDeletionAllowedTimeStamp() == deleteCounterArgs.getDeletionAllowedTimeStamp();
    }
}
