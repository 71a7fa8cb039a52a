/*
 * Immutable pair of subscription and favorite flags with value-based equality, so instances
 * holding the same two flags compare equal and hash alike.
 */
package app.feed3;

public final class OtherDialogParams {
	public final boolean isSubscribed;
	public final boolean isFavorite;

	public OtherDialogParams(boolean isSubscribed, boolean isFavorite) {
		this.isSubscribed = isSubscribed;
		this.isFavorite = isFavorite;
	}

	@Override
	public final boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof OtherDialogParams)) return false;
		OtherDialogParams params = (OtherDialogParams) object;
		if (isSubscribed != params.isSubscribed) return false;
		return isFavorite == params.isFavorite;
	}

	@Override
	public final int hashCode() {
		// The subscribed hash is weighted by 31 before adding the favorite hash, so (true, false)
		// gives 31*1231 + 1237 = 39398.
		return Boolean.hashCode(isFavorite) + (Boolean.hashCode(isSubscribed) * 31);
	}

	@Override
	public final String toString() {
		return "OtherDialogParams(isSubscribed=" + isSubscribed + ", isFavorite=" + isFavorite + ")";
	}
}
