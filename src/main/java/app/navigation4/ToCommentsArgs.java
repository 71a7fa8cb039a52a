/*
 * Navigation directions for the toComments action, carrying one required string, postUuid. The
 * constructor stores it in the arguments map and getArguments copies it into a Bundle for the
 * navigator. equals, hashCode and toString all read the map through getPostUuid and combine it
 * with the fixed action id.
 */
package app.navigation4;

import androidx.navigation.NavDirections;


import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToCommentsArgs implements NavDirections {
    public final HashMap arguments;

    /**
     * A null postUuid throws IllegalArgumentException, so the key is present once construction
     * succeeds.
     */
    public ToCommentsArgs(final String postUuid) {
        super();
        final HashMap arguments = new HashMap();
        this.arguments = arguments;
        if (postUuid != null) {
            arguments.put("postUuid", postUuid);
            return;
        }
        throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // If the key is absent, the method returns an empty Bundle rather than writing a null
        // entry.
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String)this.arguments.get("postUuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toComments;
    }

    public String getPostUuid() {
        return (String)this.arguments.get("postUuid");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && this.getClass() == o.getClass()) {
            final ToCommentsArgs toCommentsArgs = (ToCommentsArgs)o;
            // Equal only when both instances have the key or both lack it, and the values are
            // equal or both null.
            return this.arguments.containsKey("postUuid") == toCommentsArgs.arguments.containsKey("postUuid") && ((this.getPostUuid() == null) ? (toCommentsArgs.getPostUuid() == null) : this.getPostUuid().equals(toCommentsArgs.getPostUuid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: postUuid "a" hashes to 97, giving (31 + 97) * 31 + actionId = 3968 + actionId.
        return (31 + ((this.getPostUuid() != null) ? this.getPostUuid().hashCode() : 0)) * 31 + this.getActionId();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ToComments(actionId=");
        sb.append(this.getActionId());
        sb.append("){postUuid=");
        sb.append(this.getPostUuid());
        sb.append("}");
        return sb.toString();
    }
}
