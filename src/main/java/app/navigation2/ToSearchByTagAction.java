/*
 * Describes a navigation to R.id.to_searchByTag with one nullable tag, stored in the public
 * arguments map. getArguments() copies that map into a Bundle, and equals, hashCode and toString
 * read it through getTag().
 */
package app.navigation2;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToSearchByTagAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    /**
     * The tag key is always put, even for null. getArguments() therefore always writes a tag entry, and
     * equality never fails on key presence.
     */
    public ToSearchByTagAction(@Nullable String str) {
        this.arguments.put("tag", str);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor always puts this key, so a null tag still reaches the bundle as a null
        // string.
        if (this.arguments.containsKey("tag")) {
            bundle.putString("tag", (String) this.arguments.get("tag"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_searchByTag;
    }

    @Nullable
    public String getTag() {
        return (String) this.arguments.get("tag");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToSearchByTagAction toSearchByTagAction = (ToSearchByTagAction) obj;
        // Compares key presence first, then the tag values, with two nulls counting as equal.
        if (this.arguments.containsKey("tag") != toSearchByTagAction.arguments.containsKey("tag")) {
            return false;
        }
        if (getTag() == null ? toSearchByTagAction.getTag() != null : !getTag().equals(toSearchByTagAction.getTag())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null tag gives 31 * 31 + action id, that is 961 plus the id.
        return ((31 + (getTag() != null ? getTag().hashCode() : 0)) * 31) + R.id.to_searchByTag;
    }

    @Override
    public String toString() {
        return "ToSearchByTag(actionId=" + R.id.to_searchByTag + "){tag=" + getTag() + "}";
    }
}
