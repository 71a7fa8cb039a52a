/*
 * Navigation directions for the to_profile action with one optional boolean argument,
 * isOppenedByBottomBar. No constructor stores it, so unless code writes into the public map, the
 * bundle carries false and the getter returns false.
 */
package app.comments6;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToProfileDirections implements NavDirections {

	public final HashMap arguments = new HashMap();

	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();

		if (this.arguments.containsKey("isOppenedByBottomBar")) {
			bundle.putBoolean(
					"isOppenedByBottomBar",
					(Boolean) this.arguments.get("isOppenedByBottomBar")
			);
		} else {
			// The missing key is written as false, so every bundle from this method holds the
			// argument.
			bundle.putBoolean("isOppenedByBottomBar", false);
		}

		return bundle;
	}

	@Override
	public int getActionId() {
		return R.id.to_profile;
	}

	public boolean getIsOppenedByBottomBar() {
		// Boolean.TRUE.equals maps a missing key or a null value to false instead of throwing.
		return Boolean.TRUE.equals(this.arguments.get("isOppenedByBottomBar"));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ToProfileDirections other = (ToProfileDirections) o;

		if (this.arguments.containsKey("isOppenedByBottomBar") !=
		    other.arguments.containsKey("isOppenedByBottomBar")) {
			return false;
		}

		return this.getIsOppenedByBottomBar() == other.getIsOppenedByBottomBar();
	}

	@Override
	public int hashCode() {
		// With the flag false this is 31 * 31 = 961 plus the action id; with true it is 992 plus
		// the action id.
		return 31 * ((getIsOppenedByBottomBar() ? 1 : 0) + 31) +
		       R.id.to_profile;
	}

	@Override
	public String toString() {
		return "ToProfile(actionId=" + R.id.to_profile + ")" +
		       "{" +
		       "isOppenedByBottomBar=" + getIsOppenedByBottomBar() +
		       "}";
	}
}
