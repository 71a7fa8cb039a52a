/*
 * An immutable pair of two flags with value equality, so instances with the same flags compare
 * equal and hash the same.
 */
package app.coroutines;

public final class OtherDialogParams {
  public final boolean isSubscribed;
  public final boolean isFavorite;

  public OtherDialogParams(boolean isSubscribed, boolean isFavorite) {
    this.isSubscribed = isSubscribed;
    this.isFavorite = isFavorite;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof OtherDialogParams)) {
      return false;
    }
    OtherDialogParams that = (OtherDialogParams) object;
    if (isSubscribed != that.isSubscribed) {
      return false;
    }
    return isFavorite == that.isFavorite;
  }

  @Override
  public final int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to 1231*31
    // + 1237 = 39398, while (false, true) gives 1237*31 + 1231 = 39578.
    int result = Boolean.hashCode(isSubscribed) * 31;
    return Boolean.hashCode(isFavorite) + result;
  }

  @Override
  public final String toString() {
    return "OtherDialogParams(isSubscribed=" + isSubscribed + ", isFavorite=" + isFavorite + ")";
  }
}
