/*
 * Navigation directions for the to_profile_other action, carrying a required profile id string and
 * an optional ProfileIdType. The constructor stores only the id, so getArguments writes
 * ProfileIdType.UUID as the idType unless a value has been put into the public map. A stored
 * idType is written as Parcelable when the type implements it or the value is null, otherwise as
 * Serializable, and the call throws UnsupportedOperationException if the type is neither.
 */
package app.comments6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;


public final class ToProfileOtherDirections implements NavDirections {

	public final HashMap arguments = new HashMap();

	public ToProfileOtherDirections(@NonNull String id) {
		if (id == null) {
			throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
		}

		this.arguments.put("id", id);
	}

	@Override
	public Bundle getArguments() {
		Bundle bundle = new Bundle();

		if (this.arguments.containsKey("id")) {
			bundle.putString("id", (String) this.arguments.get("id"));
		}

		if (this.arguments.containsKey("idType")) {
			ProfileIdType profileIdType = (ProfileIdType) this.arguments.get("idType");

			// A null value takes the Parcelable branch because casting null to Parcelable always
			// succeeds, so the bundle receives a null idType rather than reaching the exception
			// path.
			if (Parcelable.class.isAssignableFrom(ProfileIdType.class) ||
			    profileIdType == null) {
				bundle.putParcelable(
						"idType",
						(Parcelable) Parcelable.class.cast(profileIdType)
				);
			} else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
				bundle.putSerializable(
						"idType",
						(Serializable) Serializable.class.cast(profileIdType)
				);
			} else {
				throw new UnsupportedOperationException(
						ProfileIdType.class.getName() +
						" must implement Parcelable or Serializable or must be an Enum."
				);
			}
		} else {
			// Default written when no idType was put; the map itself stays without the key.
			bundle.putSerializable("idType", ProfileIdType.UUID);
		}

		return bundle;
	}

	@Override
	public int getActionId() {
		return R.id.to_profile_other;
	}

	@NonNull
	public String getId() {
		return (String) this.arguments.get("id");
	}

	@NonNull
	public ProfileIdType getIdType() {
		// Reads the map only, so with no idType stored this returns null even though getArguments
		// supplies UUID.
		return (ProfileIdType) this.arguments.get("idType");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ToProfileOtherDirections other = (ToProfileOtherDirections) o;

		if (this.arguments.containsKey("id") != other.arguments.containsKey("id")) {
			return false;
		}

		if (this.getId() != null ? !this.getId().equals(other.getId()) : other.getId() != null) {
			return false;
		}

		if (this.arguments.containsKey("idType") !=
		    other.arguments.containsKey("idType")) {
			return false;
		}

		// Equality looks at the stored values, so an instance without idType differs from one
		// holding UUID explicitly, although both produce the same bundle.
		if (this.getIdType() != null ? !this.getIdType().equals(other.getIdType()) : other.getIdType() != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// The id part is folded as 31 * (hash + 31); idType is then added,
		// the sum multiplied by 31 and the action id added.
		return ((31 * ((getId() != null ? getId().hashCode() : 0) + 31)) + (getIdType() != null ? getIdType().hashCode() : 0)) * 31 + R.id.to_profile_other;
	}

	@Override
	public String toString() {
		return "ToProfileOther(actionId=" + R.id.to_profile_other + ")" +
		       "{" +
		       "id=" + getId() +
		       ", idType=" + getIdType() +
		       "}";
	}
}
