/*
 * Navigation directions for the toChat action. userUuid is required, while dialogUuid and
 * messageUuid may be null. The constructor puts all three keys into the arguments map. dialogType
 * is never set there, so it reads as 0 unless another caller adds it to the public map.
 * getArguments, equals, hashCode and toString all read the same map through the getters.
 */
package app.dialogs;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import com.torribex.live.R;
import java.util.HashMap;

public final class ToChatArgs implements NavDirections {

	public final HashMap arguments = new HashMap();

	public ToChatArgs(final String userUuid, final String dialogUuid, final String messageUuid) {
		if (userUuid != null) {
			arguments.put("userUuid", userUuid);
			// The two optional values are stored even when null, so containsKey is true for both
			// keys after construction.
			arguments.put("dialogUuid", dialogUuid);
			arguments.put("messageUuid", messageUuid);
			return;
		}
		throw new IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.");
	}

	@Override
	public final Bundle getArguments() {
		final Bundle bundle = new Bundle();
		// The Bundle always gets a dialogType; a missing entry becomes 0, which matches what
		// getDialogType returns.
		if (arguments.containsKey("dialogType")) {
			bundle.putInt("dialogType", (int) arguments.get("dialogType"));
		} else {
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
	public final int getActionId() {
		return R.id.toChat;
	}

	public final int getDialogType() {
		// The stored value is unboxed to int; a non-Integer value under this key would fail here.
		return arguments.containsKey("dialogType") ? (int) arguments.get("dialogType") : 0;
	}

	public final String getDialogUuid() {
		return (String) arguments.get("dialogUuid");
	}

	public final String getMessageUuid() {
		return (String) arguments.get("messageUuid");
	}

	@Override
	public final boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (object != null && ToChatArgs.class == object.getClass()) {
			final ToChatArgs toChatArgs = (ToChatArgs) object;
			// Each argument is compared first on whether its key is present, then on its value.
			// Null values are equal only to null, and the first difference found returns false.
			if (this.arguments.containsKey("dialogType") != toChatArgs.arguments.containsKey("dialogType")) {
				return false;
			}
			if (getDialogType() != toChatArgs.getDialogType()) {
				return false;
			}
			if (this.arguments.containsKey("userUuid") != toChatArgs.arguments.containsKey("userUuid"))
				return false;
			if ((getUserUuid() != null) ? getUserUuid().equals(toChatArgs.getUserUuid()) : (!(toChatArgs.getUserUuid() != null))) {
				if (this.arguments.containsKey("dialogUuid") != toChatArgs.arguments.containsKey("dialogUuid"))
					return false;
				if ((getDialogUuid() != null) ? getDialogUuid().equals(toChatArgs.getDialogUuid()) : (!(toChatArgs.getDialogUuid() != null))) {
					if (this.arguments.containsKey("messageUuid") != toChatArgs.arguments.containsKey("messageUuid")) {
						return false;
					}
					if ((getMessageUuid() != null) ? getMessageUuid().equals(toChatArgs.getMessageUuid()) : (!(toChatArgs.getMessageUuid() != null)))
						return true;
					return false;
				}
			}
		}
		return false;
	}

	public final String getUserUuid() {
		return (String) arguments.get("userUuid");
	}

	@Override
	public final int hashCode() {
		// Folds the values with multiplier 31, starting from 1, in the order dialogType, userUuid,
		// dialogUuid, messageUuid, then adds the action id. A null uuid adds 0 at its step.
		return 31 * (31 * (31 * (31 * ((31 * 0x1) + getDialogType()) + (getUserUuid() != null ? getUserUuid().hashCode() : 0)) + (getDialogUuid() != null ? getDialogUuid().hashCode() : 0)) + (getMessageUuid() != null ? getMessageUuid().hashCode() : 0)) + R.id.toChat;
	}

	@Override
	public final String toString() {
		return ("ToChat(actionId=2131363067){dialogType=" + this.getDialogType() + ", userUuid=" + this.getUserUuid() + ", dialogUuid=" + this.getDialogUuid() + ", messageUuid=" + this.getMessageUuid() + "}");
	}
}
