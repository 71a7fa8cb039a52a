/*
 * Navigation directions for the toDetailedFlips action, holding a single required flipsUuid
 * string. The value lives in the arguments map. getArguments turns it into a Bundle entry under
 * the same key, and equals, hashCode and toString derive from that entry plus the action id.
 */
package app.navigation4;

import androidx.navigation.NavDirections;


import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToDetailedFlipsArgs implements NavDirections {
    public final HashMap arguments;

    /**
     * A null flipsUuid throws IllegalArgumentException, so a successfully built instance has the
     * key.
     */
    public ToDetailedFlipsArgs(final String flipsUuid) {
        super();
        final HashMap arguments = new HashMap();
        this.arguments = arguments;
        if (flipsUuid != null) {
            arguments.put("flipsUuid", flipsUuid);
            return;
        }
        throw new IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // Without the key, no flipsUuid entry is written and the Bundle stays empty.
        if (this.arguments.containsKey("flipsUuid")) {
            bundle.putString("flipsUuid", (String)this.arguments.get("flipsUuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toDetailedFlips;
    }

    public String getFlipsUuid() {
        return (String)this.arguments.get("flipsUuid");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && this.getClass() == o.getClass()) {
            final ToDetailedFlipsArgs toDetailedFlipsArgs = (ToDetailedFlipsArgs)o;
            // Key presence must match first; the values are then compared with equals, and two
            // nulls count as equal.
            return this.arguments.containsKey("flipsUuid") == toDetailedFlipsArgs.arguments.containsKey("flipsUuid") && ((this.getFlipsUuid() == null) ? (toDetailedFlipsArgs.getFlipsUuid() == null) : this.getFlipsUuid().equals(toDetailedFlipsArgs.getFlipsUuid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: flipsUuid "b" hashes to 98, giving (31 + 98) * 31 + actionId = 3999 + actionId.
        return (31 + ((this.getFlipsUuid() != null) ? this.getFlipsUuid().hashCode() : 0)) * 31 + this.getActionId();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ToDetailedFlips(actionId=");
        sb.append(this.getActionId());
        sb.append("){flipsUuid=");
        sb.append(this.getFlipsUuid());
        sb.append("}");
        return sb.toString();
    }
}
