/*
 * Navigation directions for the toChat action that keep their arguments in a map and turn them
 * into a Bundle on request. The constructor fills in userUuid, dialogUuid and a null messageUuid
 * but never dialogType, so dialogType reads as 0 unless something adds it to the public map.
 * equals, hashCode and toString all read through the getters.
 */
package direct.dialog;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToChatDirections implements NavDirections {

    /**
     * Public and mutable, so code holding an instance can add or change arguments after
     * construction; the getters' casts expect String values and an Integer dialogType.
     */
    public final HashMap arguments = new HashMap();

    public ToChatDirections(String userUuid, String dialogUuid) {
        // Only userUuid is checked; a null dialogUuid is stored as is.
        if (userUuid == null) {
            throw new IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.");
        } else {
            arguments.put("userUuid", userUuid);
            arguments.put("dialogUuid", dialogUuid);
            // Stored as null so the key exists and getArguments writes messageUuid into the bundle
            // even when it is null.
            arguments.put("messageUuid", null);
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("dialogType")) {
            bundle.putInt("dialogType", (Integer) arguments.get("dialogType"));
        } else {
            // A missing dialogType is written as 0, matching getDialogType.
            bundle.putInt("dialogType", 0);
        }
        if (arguments.containsKey("userUuid")) {
            bundle.putString("userUuid", (String) arguments.get("userUuid"));
        }
        if (arguments.containsKey("dialogUuid")) {
            bundle.putString("dialogUuid", (String) arguments.get("dialogUuid"));
        }
        if (arguments.containsKey("messageUuid")) {
            bundle.putString("messageUuid", (String) arguments.get("messageUuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toChat;
    }

    public int getDialogType() {
        return arguments.containsKey("dialogType") ? (Integer) arguments.get("dialogType") : 0;
    }

    public String getDialogUuid() {
        return (String) arguments.get("dialogUuid");
    }

    public String getMessageUuid() {
        return (String) arguments.get("messageUuid");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToChatDirections toChatDirections = (ToChatDirections) obj;
        // Key presence is compared as well as value, so a map holding dialogType 0 differs from
        // one without the key even though both read as 0.
        if (arguments.containsKey("dialogType") != toChatDirections.arguments.containsKey("dialogType") || getDialogType() != toChatDirections.getDialogType() || arguments.containsKey("userUuid") != toChatDirections.arguments.containsKey("userUuid")) {
            return false;
        }
        if (getUserUuid() == null ? toChatDirections.getUserUuid() != null : !getUserUuid().equals(toChatDirections.getUserUuid())) {
            return false;
        }
        if (arguments.containsKey("dialogUuid") != toChatDirections.arguments.containsKey("dialogUuid")) {
            return false;
        }
        if (getDialogUuid() == null ? toChatDirections.getDialogUuid() != null : !getDialogUuid().equals(toChatDirections.getDialogUuid())) {
            return false;
        }
        if (arguments.containsKey("messageUuid") != toChatDirections.arguments.containsKey("messageUuid")) {
            return false;
        }
        if (getMessageUuid() == null ? toChatDirections.getMessageUuid() != null : !getMessageUuid().equals(toChatDirections.getMessageUuid())) {
            return false;
        }
        return true;
    }

    public String getUserUuid() {
        return (String) arguments.get("userUuid");
    }

    @Override
    public int hashCode() {
        // Starts from dialogType + 31, then multiplies by 31 before adding each string hash (0 for
        // null) and finally the action id. With dialogType 0 the first step gives 961. Key
        // presence is ignored, so objects that are not equal can share a hash.
        return ((((((getDialogType() + 31) * 31) + (getUserUuid() != null ? getUserUuid().hashCode() : 0)) * 31 + (getDialogUuid() != null ? getDialogUuid().hashCode() : 0)) * 31) + (getMessageUuid() != null ? getMessageUuid().hashCode() : 0)) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ToChat(actionId=" + getActionId() + "){dialogType=" + getDialogType() + ", userUuid=" + getUserUuid() + ", dialogUuid=" + getDialogUuid() + ", messageUuid=" + getMessageUuid() + "}";
    }
}
