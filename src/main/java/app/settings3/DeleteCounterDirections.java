/*
 * Navigation directions for the toDeleteCounter action holding a single int,
 * deletionAllowedTimeStamp, which the constructor boxes and stores. getArguments puts it into the
 * Bundle as an int. Equality and hashing depend on key presence and that number.
 */
package app.settings3;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class DeleteCounterDirections implements NavDirections {
    public final HashMap arguments;

    public DeleteCounterDirections(int i) {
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
        // Always true for instances from the constructor, which stores the key; the key can only
        // be lost by editing the public map.
        if (this.arguments.containsKey("deletionAllowedTimeStamp")) {
            bundle.putInt("deletionAllowedTimeStamp", ((Integer) this.arguments.get("deletionAllowedTimeStamp")).intValue());
        }
        return bundle;
    }

    public int getDeletionAllowedTimeStamp() {
        return ((Integer) this.arguments.get("deletionAllowedTimeStamp")).intValue();
    }

    public int hashCode() {
        // For example, a timestamp of 0 hashes to 31 * 31 + the action id.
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
        DeleteCounterDirections deleteCounterDirections = (DeleteCounterDirections) obj;
        return this.arguments.containsKey("deletionAllowedTimeStamp") == deleteCounterDirections.arguments.containsKey("deletionAllowedTimeStamp") && getDeletionAllowedTimeStamp() == deleteCounterDirections.getDeletionAllowedTimeStamp();
    }
}
