/*
 * Navigation directions for the toPrivacy action carrying a required isPrivate boolean that the
 * constructor stores. getArguments copies it into the Bundle. equals and hashCode compare key
 * presence and the unboxed value.
 */
package app.settings3;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class PrivacyDirections implements NavDirections {
    public final HashMap arguments;

    public PrivacyDirections(boolean z) {
        this.arguments = new HashMap();
        this.arguments.put("isPrivate", Boolean.valueOf(z));
    }

    @Override
    public int getActionId() {
        return R.id.toPrivacy;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isPrivate")) {
            bundle.putBoolean("isPrivate", ((Boolean) this.arguments.get("isPrivate")).booleanValue());
        }
        return bundle;
    }

    public boolean getIsPrivate() {
        // Unboxes directly. The constructor guarantees the key, so a NullPointerException here
        // means a caller removed it from the public map.
        return ((Boolean) this.arguments.get("isPrivate")).booleanValue();
    }

    public int hashCode() {
        // true hashes to 32 * 31 + the action id and false to 31 * 31 + the action id.
        return ((getIsPrivate() ? 1 : 0) + 31) * 31 + R.id.toPrivacy;
    }

    public String toString() {
        return "ToPrivacy(actionId=2131363113){isPrivate=" + getIsPrivate() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrivacyDirections privacyDirections = (PrivacyDirections) obj;
        return this.arguments.containsKey("isPrivate") == privacyDirections.arguments.containsKey("isPrivate") && getIsPrivate() == privacyDirections.getIsPrivate();
    }
}
