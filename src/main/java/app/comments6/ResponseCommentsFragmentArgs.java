/*
 * Reads the response-comments screen arguments out of a Bundle and keeps them in a string-keyed
 * map behind typed getters. fromBundle requires a non-null SimpleCommentDataArgs and an
 * isCommentsHidden flag, throwing IllegalArgumentException when either is absent, while windowType
 * is optional and defaults to CommentsWindowType.DIALOG. The checks run in a fixed order, so a
 * bundle missing several keys reports SimpleCommentDataArgs first, then isCommentsHidden. equals
 * and hashCode cover the three values in that same order.
 */
package app.comments6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.torribex.live.presentation.fragments.comments.CommentsWindowType;
import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ResponseCommentsFragmentArgs implements NavArgs {

	/**
	 * Values are stored boxed; getIsCommentsHidden unboxes its Boolean, so removing that key from
	 * the map makes the getter throw NullPointerException.
	 */
	public final HashMap arguments = new HashMap();

	public static ResponseCommentsFragmentArgs fromBundle(Bundle bundle) {
		ResponseCommentsFragmentArgs responseCommentsFragmentArgs = new ResponseCommentsFragmentArgs();

		// Must precede the reads below so parcelled SimpleCommentDataArgs and CommentsWindowType
		// values resolve with the app's class loader.
		bundle.setClassLoader(ResponseCommentsFragmentArgs.class.getClassLoader());
		if (!bundle.containsKey("SimpleCommentDataArgs")) {
			throw new IllegalArgumentException("Required argument \"SimpleCommentDataArgs\" is missing and does not have an android:defaultValue");
		}

		// Fails only when the type implements neither Parcelable nor Serializable; the stored
		// value is not looked at.
		if (!Parcelable.class.isAssignableFrom(SimpleCommentDataArgs.class) &&
		    !Serializable.class.isAssignableFrom(SimpleCommentDataArgs.class)) {
			throw new UnsupportedOperationException(
					SimpleCommentDataArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum."
			);
		}

		SimpleCommentDataArgs simpleCommentDataArgs =
				(SimpleCommentDataArgs) bundle.get("SimpleCommentDataArgs");

		if (simpleCommentDataArgs == null) {
			throw new IllegalArgumentException("Argument \"SimpleCommentDataArgs\" is marked as non-null but was passed a null value.");
		}

		responseCommentsFragmentArgs.arguments.put("SimpleCommentDataArgs", simpleCommentDataArgs);

		// Presence is checked separately because Bundle.getBoolean returns false for a missing
		// key, which would otherwise hide an absent argument.
		if (!bundle.containsKey("isCommentsHidden")) {
			throw new IllegalArgumentException("Required argument \"isCommentsHidden\" is missing and does not have an android:defaultValue");
		}

		responseCommentsFragmentArgs.arguments.put(
				"isCommentsHidden",
				bundle.getBoolean("isCommentsHidden")
		);

		if (bundle.containsKey("windowType")) {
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

			responseCommentsFragmentArgs.arguments.put("windowType", comments);
		} else {
			// Only an absent key takes the DIALOG default; a present key holding null was rejected
			// just above.
			responseCommentsFragmentArgs.arguments.put("windowType", CommentsWindowType.DIALOG);
		}

		return responseCommentsFragmentArgs;
	}

	@NonNull
	public SimpleCommentDataArgs getSimpleCommentDataArgs() {
		return (SimpleCommentDataArgs) this.arguments.get("SimpleCommentDataArgs");
	}

	public boolean getIsCommentsHidden() {
		return (Boolean) this.arguments.get("isCommentsHidden");
	}

	@NonNull
	public CommentsWindowType getWindowType() {
		return (CommentsWindowType) this.arguments.get("windowType");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null ||
		    getClass() != o.getClass()) {
			return false;
		}

		ResponseCommentsFragmentArgs other = (ResponseCommentsFragmentArgs) o;

		if (this.arguments.containsKey("SimpleCommentDataArgs") !=
		    other.arguments.containsKey("SimpleCommentDataArgs")) {
			return false;
		}

		if (this.getSimpleCommentDataArgs() != null ?
				!this.getSimpleCommentDataArgs().equals(other.getSimpleCommentDataArgs()) :
				other.getSimpleCommentDataArgs() != null) {
			return false;
		}

		if (this.arguments.containsKey("isCommentsHidden") !=
		    other.arguments.containsKey("isCommentsHidden")) {
			return false;
		}

		// Compared as primitives after unboxing, so two distinct Boolean objects with the same
		// value count as equal.
		if (this.getIsCommentsHidden() != other.getIsCommentsHidden()) {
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
		// Example: null data, hidden true and null windowType give 31 * (31 * (0 + 31) + 1) + 0 =
		// 31 * 962 = 29822.
		return 31 *
		       (31 * ((getSimpleCommentDataArgs() != null ? getSimpleCommentDataArgs().hashCode() : 0) +
		              31) + (getIsCommentsHidden() ? 1 : 0)) +
		       (getWindowType() != null ? getWindowType().hashCode() : 0);
	}

	@Override
	public String toString() {
		return "ResponseCommentsFragmentArgs{" +
		       "SimpleCommentDataArgs=" + getSimpleCommentDataArgs() +
		       ", isCommentsHidden=" + getIsCommentsHidden() +
		       ", windowType=" + getWindowType() +
		       "}";
	}
}
