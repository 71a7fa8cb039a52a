/*
 * Navigation directions for the toInformation action carrying one infoType string. The constructor
 * always stores the key, null included, so getArguments always copies it into the Bundle. equals
 * and hashCode depend on that one value.
 */
package app.settings3;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;


public final class InformationDirections implements NavDirections {
    public final HashMap arguments;

    public InformationDirections(String str) {
        this.arguments = new HashMap();
        // Stores the value as given, with no null check, so the key is always present afterwards.
        this.arguments.put("infoType", str);
    }

    @Override
    public int getActionId() {
        return R.id.toInformation;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("infoType")) {
            bundle.putString("infoType", (String) this.arguments.get("infoType"));
        }
        return bundle;
    }

    public String getInfoType() {
        return (String) this.arguments.get("infoType");
    }

    public int hashCode() {
        // For example, a null infoType gives 31 * 31 + the action id, since null contributes 0.
        return ((31) + (getInfoType() != null ? getInfoType().hashCode() : 0)) * 31 + R.id.toInformation;
    }

    public String toString() {
        return "ToInformation(actionId=2131363092){infoType=" + getInfoType() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InformationDirections informationDirections = (InformationDirections) obj;
        if (this.arguments.containsKey("infoType") != informationDirections.arguments.containsKey("infoType")) {
            return false;
        }
        // Null-safe comparison: two null values are equal, and null never equals a non-null
        // string.
        return getInfoType() == null ? informationDirections.getInfoType() == null : getInfoType().equals(informationDirections.getInfoType());
    }
}
