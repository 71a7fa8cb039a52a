/*
 * Navigation directions for the to_responseComments action, carrying SimpleCommentDataArgs, the
 * isCommentsHidden flag and an optional CommentsWindowType. The constructor fills the first two
 * keys and leaves windowType out of the map, in which case both getArguments and getWindowType
 * supply CommentsWindowType.DIALOG. It uses the same three keys and the same DIALOG default as
 * ResponseCommentsFragmentArgs.fromBundle.
 */
package app.comments6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.comments.CommentsWindowType;
import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs;

import java.io.Serializable;
import java.util.HashMap;


public final class ToResponseCommentsDirections implements NavDirections {

	public final HashMap arguments = new HashMap();

	public ToResponseCommentsDirections(
			@NonNull SimpleCommentDataArgs simpleCommentDataArgs,
			boolean z
	) {
		this.arguments.put("SimpleCommentDataArgs", simpleCommentDataArgs);
		// The flag is autoboxed to Boolean here, and getIsCommentsHidden unboxes it again.
		this.arguments.put("isCommentsHidden", z);
	}

	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();

		if (this.arguments.containsKey("SimpleCommentDataArgs")) {
			SimpleCommentDataArgs simpleCommentDataArgs =
					(SimpleCommentDataArgs) this.arguments.get("SimpleCommentDataArgs");

			// The class test is fixed per type; a null value also takes this branch because null
			// casts to Parcelable, so putParcelable receives null.
			if (Parcelable.class.isAssignableFrom(SimpleCommentDataArgs.class) ||
			    simpleCommentDataArgs == null) {
				bundle.putParcelable(
						"SimpleCommentDataArgs",
						(Parcelable) Parcelable.class.cast(simpleCommentDataArgs)
				);
			} else if (Serializable.class.isAssignableFrom(SimpleCommentDataArgs.class)) {
				// Reached only when SimpleCommentDataArgs is Serializable but not Parcelable.
				bundle.putSerializable(
						"SimpleCommentDataArgs",
						(Serializable) Serializable.class.cast(simpleCommentDataArgs)
				);
			} else {
				// Thrown from getArguments, not at construction.
				throw new UnsupportedOperationException(
						SimpleCommentDataArgs.class.getName() +
						" must implement Parcelable or Serializable or must be an Enum."
				);
			}
		}

		// Present whenever the constructor ran, since it stores the flag.
		if (this.arguments.containsKey("isCommentsHidden")) {
			bundle.putBoolean(
					"isCommentsHidden",
					(Boolean) this.arguments.get("isCommentsHidden")
			);
		}

		if (this.arguments.containsKey("windowType")) {
			CommentsWindowType commentsWindowType =
					(CommentsWindowType) this.arguments.get("windowType");

			if (Parcelable.class.isAssignableFrom(CommentsWindowType.class) ||
			    commentsWindowType == null) {
				bundle.putParcelable(
						"windowType",
						(Parcelable) Parcelable.class.cast(commentsWindowType)
				);
			} else if (Serializable.class.isAssignableFrom(CommentsWindowType.class)) {
				bundle.putSerializable(
						"windowType",
						(Serializable) Serializable.class.cast(commentsWindowType)
				);
			} else {
				throw new UnsupportedOperationException(
						CommentsWindowType.class.getName() +
						" must implement Parcelable or Serializable or must be an Enum."
				);
			}
		} else {
			// Default written when the map holds no windowType; the map itself is left unchanged.
			bundle.putSerializable("windowType", CommentsWindowType.DIALOG);
		}

		return bundle;
	}

	@Override
	public int getActionId() {
		return R.id.to_responseComments;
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
		// Falls back to DIALOG as getArguments does, so the getter and the bundle agree when no
		// windowType was stored.
		if (!this.arguments.containsKey("windowType")) {
			return CommentsWindowType.DIALOG;
		}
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

		ToResponseCommentsDirections other = (ToResponseCommentsDirections) o;

		if (this.arguments.containsKey("SimpleCommentDataArgs") !=
		    other.arguments.containsKey("SimpleCommentDataArgs")) {
			return false;
		}

		if (this.getSimpleCommentDataArgs() != null ? !this.getSimpleCommentDataArgs()
		                                                   .equals(other.getSimpleCommentDataArgs()) : other.getSimpleCommentDataArgs() != null) {
			return false;
		}

		if (this.arguments.containsKey("isCommentsHidden") !=
		    other.arguments.containsKey("isCommentsHidden")) {
			return false;
		}

		if (this.getIsCommentsHidden() != other.getIsCommentsHidden()) {
			return false;
		}

		// Key presence is compared before values, so an instance without windowType is unequal to
		// one that stores DIALOG explicitly, though both getters return DIALOG.
		if (this.arguments.containsKey("windowType") !=
		    other.arguments.containsKey("windowType")) {
			return false;
		}

		if (this.getWindowType() != null ? !this.getWindowType().equals(other.getWindowType()) : other.getWindowType() != null) {
			return false;
		}

		return true;
	}

	/**
	 * Example with null data and the flag true: the first part is 31 * (31 * (0 + 31) + 1) = 31 *
	 * 962 = 29822, then the window type hash, DIALOG's by default, is added before the final
	 * multiply by 31 and the action id.
	 */
	@Override
	public int hashCode() {
		// The first two fields are folded as 31 * (31 * (hash + 31) + flag); windowType and the
		// action id are combined as (a + b) * 31 + actionId.
		return ((31 * (31 * ((getSimpleCommentDataArgs() != null ? getSimpleCommentDataArgs().hashCode() : 0) + 31) +
				      (getIsCommentsHidden() ? 1 : 0))) + (getWindowType() != null ? getWindowType().hashCode() : 0)) * 31 + R.id.to_responseComments;
	}

	@Override
	public String toString() {
		return "ToResponseComments(actionId=" + R.id.to_responseComments + ")" +
		       "{" +
		       "SimpleCommentDataArgs=" + getSimpleCommentDataArgs() +
		       ", isCommentsHidden=" + getIsCommentsHidden() +
		       ", windowType=" + getWindowType() +
		       "}";
	}
}
