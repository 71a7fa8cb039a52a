/*
 * Carries the arguments for the chat navigation action. The constructor stores the user and dialog
 * ids in a shared map. getArguments copies them into a Bundle and fills defaults for unset keys,
 * and the getters read the same map. equals and hashCode compare key presence and values, so two
 * instances built from the same inputs match.
 */
package app.dialog.navigation;

import androidx.navigation.NavDirections;


import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToChatArgs implements NavDirections {
  /**
   * A key that is present with a null value is treated differently from an absent key by both
   * equals and getArguments.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Only userUuid is required. dialogUuid may be null and is still stored, so its key is always
   * present after construction.
   */
  public ToChatArgs(String userUuid, String dialogUuid) {
    if (userUuid == null) {
      throw new IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.");
    } else {
      this.arguments.put("userUuid", userUuid);
      this.arguments.put("dialogUuid", dialogUuid);
    }
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // When dialogType was never put, the bundle gets 1, the same default that getDialogType
    // returns.
    if (this.arguments.containsKey("dialogType")) {
      int dialogType = (Integer) this.arguments.get("dialogType");
      __result.putInt("dialogType", dialogType);
    } else {
      __result.putInt("dialogType", 1);
    }

    if (this.arguments.containsKey("messageUuid")) {
      String messageUuid = (String) this.arguments.get("messageUuid");
      __result.putString("messageUuid", messageUuid);
    } else {
      // An absent messageUuid is written as an explicit null, so the key always exists in the
      // bundle.
      __result.putString("messageUuid", null);
    }

    if (this.arguments.containsKey("userUuid")) {
      String userUuid = (String) this.arguments.get("userUuid");
      __result.putString("userUuid", userUuid);
    }

    if (this.arguments.containsKey("dialogUuid")) {
      String dialogUuid = (String) this.arguments.get("dialogUuid");
      __result.putString("dialogUuid", dialogUuid);
    }

    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.toChat;
  }

  public int getDialogType() {
    return this.arguments.containsKey("dialogType") ? (Integer) this.arguments.get("dialogType") : 1;
  }

  public String getMessageUuid() {
    return (String) this.arguments.get("messageUuid");
  }

  public String getUserUuid() {
    return (String) this.arguments.get("userUuid");
  }

  public String getDialogUuid() {
    return (String) this.arguments.get("dialogUuid");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && ToChatArgs.class == object.getClass()) {
      ToChatArgs that = (ToChatArgs)object;
      // Key presence is compared before values, so a dialogType of 1 set explicitly is not equal
      // to an unset one, even though both getters return 1.
      if (this.arguments.containsKey("dialogType") != that.arguments.containsKey("dialogType")) {
        return false;
      } else if (this.getDialogType() != that.getDialogType()) {
        return false;
      } else if (this.arguments.containsKey("messageUuid") != that.arguments.containsKey("messageUuid")) {
        return false;
      } else if (this.getMessageUuid() != null) {
        if (!this.getMessageUuid().equals(that.getMessageUuid())) {
          return false;
        }
      } else if (that.getMessageUuid() != null) {
        return false;
      }

      if (this.arguments.containsKey("userUuid") != that.arguments.containsKey("userUuid")) {
        return false;
      } else if (this.getUserUuid() != null) {
        if (!this.getUserUuid().equals(that.getUserUuid())) {
          return false;
        }
      } else if (that.getUserUuid() != null) {
        return false;
      }

      if (this.arguments.containsKey("dialogUuid") != that.arguments.containsKey("dialogUuid")) {
        return false;
      } else {
        // Reaching here means messageUuid and userUuid already matched. The result now rests only
        // on dialogUuid, with two nulls counting as equal.
        return this.getDialogUuid() != null ? this.getDialogUuid().equals(that.getDialogUuid()) : that.getDialogUuid() == null;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with dialogType unset, getDialogType gives 1, so result becomes 31 * 1 + 1 = 32
    // before the id hashes are folded in.
    result = 31 * result + this.getDialogType();
    result = 31 * result + (this.getMessageUuid() != null ? this.getMessageUuid().hashCode() : 0);
    result = 31 * result + (this.getUserUuid() != null ? this.getUserUuid().hashCode() : 0);
    // The last two terms are the dialogUuid hash and the action id.
    return (31 * result + (this.getDialogUuid() != null ? this.getDialogUuid().hashCode() : 0)) * 31 + this.getActionId();
  }

  @Override
  public String toString() {
    return "ToChat(actionId=" + this.getActionId() + "){dialogType=" + this.getDialogType() + ", messageUuid=" + this.getMessageUuid() + ", userUuid=" + this.getUserUuid() + ", dialogUuid=" + this.getDialogUuid() + "}";
  }
}
