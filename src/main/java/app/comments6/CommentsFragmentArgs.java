/*
 * Parses comment-screen arguments from a Bundle into a string-keyed map and reads them back
 * through typed getters. fromBundle requires a non-null postUuid string and takes windowType when
 * present, falling back to CommentsWindowType.DIALOG otherwise, so both keys are filled after a
 * successful parse. equals, hashCode and toString work only through those getters, so two
 * instances built from bundles with the same values compare equal.
 */
package app.comments6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.torribex.live.presentation.fragments.comments.CommentsWindowType;

import java.io.Serializable;
import java.util.HashMap;

public final class CommentsFragmentArgs implements NavArgs {

	/**
	 * Raw argument map keyed by bundle key; the getters cast its values, so a value of another
	 * type put here fails with ClassCastException on read.
	 */
	public final HashMap arguments = new HashMap();

	public static CommentsFragmentArgs fromBundle(Bundle bundle) {
		CommentsFragmentArgs commentsFragmentArgs = new CommentsFragmentArgs();

		// The class loader is set before any read so that Parcelable or Serializable values of app
		// classes can be unmarshalled.
		bundle.setClassLoader(CommentsFragmentArgs.class.getClassLoader());
		if (!bundle.containsKey("postUuid")) {
			throw new IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue");
		}

		String string = bundle.getString("postUuid");
		if (string == null) {
			throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
		}

		commentsFragmentArgs.arguments.put("postUuid", string);

		if (bundle.containsKey("windowType")) {
			// The check depends only on the class, not on the value; an enum passes because every
			// Java enum is Serializable.
			if (!Parcelable.class.isAssignableFrom(CommentsWindowType.class) &&
			    !Serializable.class.isAssignableFrom(CommentsWindowType.class)) {
				throw new UnsupportedOperationException(
						CommentsWindowType.class.getName() + " must implement Parcelable or Serializable or must be an Enum."
				);
			}

			CommentsWindowType comments =
					(CommentsWindowType) bundle.get("windowType");

			if (comments == null) {
				throw new IllegalArgumentException("Argument \"windowType\" is marked as non-null but was passed a null value.");
			}

			commentsFragmentArgs.arguments.put("windowType", comments);
		} else {
			// A missing windowType is not an error and defaults to DIALOG, while a key present
			// with null still throws above.
			commentsFragmentArgs.arguments.put("windowType", CommentsWindowType.DIALOG);
		}

		return commentsFragmentArgs;
	}

	public String getPostUuid() {
		return (String) this.arguments.get("postUuid");
	}

	public CommentsWindowType getWindowType() {
		return (CommentsWindowType) this.arguments.get("windowType");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		CommentsFragmentArgs other = (CommentsFragmentArgs) o;

		if (this.arguments.containsKey("postUuid") !=
		    other.arguments.containsKey("postUuid")) {
			return false;
		}

		if (this.getPostUuid() != null ? !this.getPostUuid().equals(other.getPostUuid()) : other.getPostUuid() != null) {
			return false;
		}

		if (this.arguments.containsKey("windowType") !=
		    other.arguments.containsKey("windowType")) {
			return false;
		}

		if (this.getWindowType() != null ? !this.getWindowType().equals(other.getWindowType()) : other.getWindowType() != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// With both values null the result is 31 * (0 + 31) + 0 = 961.
		return 31 * ((getPostUuid() != null ? getPostUuid().hashCode() : 0) + 31) +
		       ((getWindowType() != null ? getWindowType().hashCode() : 0));
	}

	@Override
	public String toString() {
		return "CommentsFragmentArgs{" +
		       "postUuid=" + getPostUuid() +
		       ", windowType=" + getWindowType() +
		       "}";
	}
}
