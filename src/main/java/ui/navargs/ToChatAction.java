/*
 * Navigation directions for the to_chat action. The constructor fills the public arguments map
 * with user and dialog ids and a null message id, and getArguments turns the map into the Bundle
 * the navigator receives. dialogType is not set by the constructor, so both the bundle and
 * getDialogType fall back to 2 unless a caller puts the key into the map. equals, hashCode and
 * toString walk the same four keys, and hashCode also mixes in the action id.
 */
package ui.navargs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToChatAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * No null check guards the ids here; a null is stored and later written to the bundle as a null
   * string.
   */
  public ToChatAction(@NonNull String userUuid, @NonNull String dialogUuid) {
    arguments.put("userUuid", userUuid);
    arguments.put("dialogUuid", dialogUuid);
    // messageUuid is stored as an explicit null so the key exists and getArguments writes it into
    // the bundle.
    arguments.put("messageUuid", null);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("dialogType")) {
      // The value is unboxed from the raw map; a non-Integer under this key fails with
      // ClassCastException.
      int dialogType = (int) arguments.get("dialogType");
      __result.putInt("dialogType", dialogType);
    } else {
      // Default used when no dialogType was put; getDialogType returns the same 2, so the bundle
      // and the getter agree.
      __result.putInt("dialogType", 2);
    }
    if (arguments.containsKey("userUuid")) {
      String userUuid = (String) arguments.get("userUuid");
      __result.putString("userUuid", userUuid);
    }
    if (arguments.containsKey("dialogUuid")) {
      String dialogUuid = (String) arguments.get("dialogUuid");
      __result.putString("dialogUuid", dialogUuid);
    }
    if (arguments.containsKey("messageUuid")) {
      String messageUuid = (String) arguments.get("messageUuid");
      __result.putString("messageUuid", messageUuid);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.to_chat;
  }

  @SuppressWarnings("unchecked")
  public int getDialogType() {
    return arguments.containsKey("dialogType") ? (int) arguments.get("dialogType") : 2;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserUuid() {
    return (String) arguments.get("userUuid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDialogUuid() {
    return (String) arguments.get("dialogUuid");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getMessageUuid() {
    return (String) arguments.get("messageUuid");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToChatAction that = (ToChatAction) object;
    // Comparing presence first separates a map that lacks dialogType from one holding 2, though
    // both report 2 from getDialogType.
    if (arguments.containsKey("dialogType") != that.arguments.containsKey("dialogType")) {
      return false;
    }
    if (getDialogType() != that.getDialogType()) {
      return false;
    }
    if (arguments.containsKey("userUuid") != that.arguments.containsKey("userUuid")) {
      return false;
    }
    if (getUserUuid() != null ? !getUserUuid().equals(that.getUserUuid()) : that.getUserUuid() != null) {
      return false;
    }
    if (arguments.containsKey("dialogUuid") != that.arguments.containsKey("dialogUuid")) {
      return false;
    }
    if (getDialogUuid() != null ? !getDialogUuid().equals(that.getDialogUuid()) : that.getDialogUuid() != null) {
      return false;
    }
    if (arguments.containsKey("messageUuid") != that.arguments.containsKey("messageUuid")) {
      return false;
    }
    if (getMessageUuid() != null ? !getMessageUuid().equals(that.getMessageUuid()) : that.getMessageUuid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with the default dialogType the first step gives 31*1+2 = 33 before the ids are
    // mixed in.
    result = 31 * result + getDialogType();
    result = 31 * result + (getUserUuid() != null ? getUserUuid().hashCode() : 0);
    result = 31 * result + (getDialogUuid() != null ? getDialogUuid().hashCode() : 0);
    result = 31 * result + (getMessageUuid() != null ? getMessageUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToChat(actionId=" + getActionId() + "){"
        + "dialogType=" + getDialogType()
        + ", userUuid=" + getUserUuid()
        + ", dialogUuid=" + getDialogUuid()
        + ", messageUuid=" + getMessageUuid()
        + "}";
  }
}
