/*
 * Describes one navigation to R.id.to_chatGlobal whose arguments live in a public untyped map. The
 * constructor seeds userUuid, dialogUuid and messageUuid. getArguments() turns the map into a
 * Bundle when the navigation runs. The getters, equals, hashCode and toString read that same map.
 * The constructor does not put dialogType, so it reads as 2 in both the bundle and getDialogType()
 * until a caller adds it to the map.
 */
package app.navigation2;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torribex.live.R;

import java.util.HashMap;

/**
 * Navigation action for R.id.to_chatGlobal. getArguments() copies the arguments map into a Bundle, so each
 * map key is also the bundle key.
 */
public final class ToChatGlobalAction implements NavDirections {

    /**
     * Keys are argument names. Whether a key is present matters apart from its value, because
     * equals compares presence as well as value.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Both strings are stored without a null check. A null is kept and later written to the bundle
     * as a null string.
     */
    public ToChatGlobalAction(@NonNull String str, @NonNull String str2) {
        this.arguments.put("userUuid", str);
        this.arguments.put("dialogUuid", str2);
        // messageUuid is seeded with null so that its key exists. getArguments() therefore always writes a
        // messageUuid entry, which is null unless it is replaced.
        this.arguments.put("messageUuid", null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("dialogType")) {
            Integer num = (Integer) this.arguments.get("dialogType");
            // The stored value is unboxed here, so any dialogType entry must be a non-null
            // Integer.
            bundle.putInt("dialogType", num);
        } else {
            bundle.putInt("dialogType", 2);
        }
        if (this.arguments.containsKey("userUuid")) {
            bundle.putString("userUuid", (String) this.arguments.get("userUuid"));
        }
        if (this.arguments.containsKey("dialogUuid")) {
            bundle.putString("dialogUuid", (String) this.arguments.get("dialogUuid"));
        }
        if (this.arguments.containsKey("messageUuid")) {
            bundle.putString("messageUuid", (String) this.arguments.get("messageUuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_chatGlobal;
    }

    @Nullable
    public String getDialogUuid() {
        return (String) this.arguments.get("dialogUuid");
    }

    @Nullable
    public String getMessageUuid() {
        return (String) this.arguments.get("messageUuid");
    }

    @Nullable
    public String getUserUuid() {
        return (String) this.arguments.get("userUuid");
    }

    public int getDialogType() {
        // Falls back to the same default that getArguments() writes into the bundle
        Integer dialogType = (Integer) this.arguments.get("dialogType");
        return dialogType != null ? dialogType : 2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToChatGlobalAction toChatGlobalAction = (ToChatGlobalAction) obj;
        // Compares dialogType, then userUuid, dialogUuid and messageUuid, each by key presence and
        // then by value, and returns false at the first mismatch. Two actions built from equal
        // strings compare equal because both hold the same three keys.
        if (this.arguments.containsKey("dialogType") == toChatGlobalAction.arguments.containsKey("dialogType") && getDialogType() == toChatGlobalAction.getDialogType() && this.arguments.containsKey("userUuid") == toChatGlobalAction.arguments.containsKey("userUuid")) {
            if (getUserUuid() == null ? toChatGlobalAction.getUserUuid() != null : !getUserUuid().equals(toChatGlobalAction.getUserUuid())) {
                return false;
            }
            if (this.arguments.containsKey("dialogUuid") != toChatGlobalAction.arguments.containsKey("dialogUuid")) {
                return false;
            }
            if (getDialogUuid() == null ? toChatGlobalAction.getDialogUuid() != null : !getDialogUuid().equals(toChatGlobalAction.getDialogUuid())) {
                return false;
            }
            if (this.arguments.containsKey("messageUuid") != toChatGlobalAction.arguments.containsKey("messageUuid")) {
                return false;
            }
            if (getMessageUuid() == null ? toChatGlobalAction.getMessageUuid() != null : !getMessageUuid().equals(toChatGlobalAction.getMessageUuid())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from (dialogType + 31) * 31, so the default 2 gives 1023 before userUuid's hash
        // is added. A null string adds 0. Only values that equals also compares are read, so equal
        // actions hash alike.
        return ((((((((getDialogType() + 31) * 31) + (getUserUuid() != null ? getUserUuid().hashCode() : 0)) * 31) + (getDialogUuid() != null ? getDialogUuid().hashCode() : 0)) * 31) + (getMessageUuid() != null ? getMessageUuid().hashCode() : 0)) * 31) + R.id.to_chatGlobal;
    }

    @Override
    public String toString() {
        // Shows 2 for dialogType even when the map has no entry for it.
        return "ToChatGlobal(actionId=" + R.id.to_chatGlobal + "){dialogType=" + getDialogType() + ", userUuid=" + getUserUuid() + ", dialogUuid=" + getDialogUuid() + ", messageUuid=" + getMessageUuid() + "}";
    }
}
