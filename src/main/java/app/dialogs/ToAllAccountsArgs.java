/*
 * Navigation directions for the toAllAccounts action with a single required searchQuery argument.
 * The constructor stores the query in the arguments map, and getArguments copies it into a Bundle.
 * equals and hashCode depend only on the query, so two instances built with the same query are
 * equal.
 */
package app.dialogs;

import android.os.Bundle;
import androidx.navigation.NavDirections;
import com.torribex.live.R;
import java.util.HashMap;

public final class ToAllAccountsArgs implements NavDirections {

	public final HashMap arguments = new HashMap();

	public ToAllAccountsArgs(final String searchQuery) {
		if (searchQuery != null) {
			this.arguments.put("searchQuery", searchQuery);
			return;
		}
		// Reached only when the query is null, so every constructed instance holds a non-null
		// searchQuery entry.
		throw new IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.");
	}

	@Override
	public final Bundle getArguments() {
		final Bundle bundle = new Bundle();
		// The key check keeps the Bundle empty if the entry is ever removed from the public map.
		if (arguments.containsKey("searchQuery")) {
			bundle.putString("searchQuery", (String) this.arguments.get("searchQuery"));
		}
		return bundle;
	}

	@Override
	public final int getActionId() {
		return R.id.toAllAccounts;
	}

	public final String getSearchQuery() {
		return (String) this.arguments.get("searchQuery");
	}

	@Override
	public final boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (object != null) {
			if (ToAllAccountsArgs.class == object.getClass()) {
				final ToAllAccountsArgs toAllAccountsArgs = (ToAllAccountsArgs) object;
				if (this.arguments.containsKey("searchQuery") == toAllAccountsArgs.arguments.containsKey("searchQuery")) {
					if ((getSearchQuery() != null) ? getSearchQuery().equals(toAllAccountsArgs.getSearchQuery()) : (!(toAllAccountsArgs.getSearchQuery() != null)))
						return true;
					return false;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Computed as 31 * (31 + query hash) + action id, with 0 used for the hash of a null
		// query.
		return ((31 * ((31 * 0x1) + (getSearchQuery() != null ? getSearchQuery().hashCode() : 0))) + R.id.toAllAccounts);
	}

	@Override
	public final String toString() {
		return "ToAllAccounts(actionId=2131363060){searchQuery=" + getSearchQuery() + "}";
	}
}
