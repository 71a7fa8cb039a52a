/*
 * Navigation directions for the to_choose_media action, carrying a title, a photo selection limit
 * and an array of uploaded photo strings into the destination's Bundle. The constructor fills the
 * argument map and fixes takePhotoEnabled to true and maxPhotoLimit to 4, so callers choose only
 * title, selectionPhotoLimit and uploadedPhotos. getArguments copies each present key into a
 * Bundle with the matching typed put call. equals compares those five values, and hashCode folds
 * them together with the action id.
 */
package app.comments6;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.Arrays;
import java.util.HashMap;

public final class ToChooseMediaDirections implements NavDirections {

	public final HashMap arguments = new HashMap();

	public ToChooseMediaDirections(
			@NonNull String title,
			int selectionPhotoLimit,
			@NonNull String[] uploadedPhotos
	) {
		// A null title is rejected before anything is stored; a null uploadedPhotos is rejected
		// after the other puts, but the half-filled instance is never returned because the
		// constructor throws.
		if (title == null) {
			throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
		}

		this.arguments.put("title", title);
		this.arguments.put("takePhotoEnabled", true);
		this.arguments.put("selectionPhotoLimit", selectionPhotoLimit);
		this.arguments.put("maxPhotoLimit", 4);

		if (uploadedPhotos == null) {
			throw new IllegalArgumentException("Argument \"uploadedPhotos\" is marked as non-null but was passed a null value.");
		}

		// The array reference itself is stored, not a copy, so later changes by the caller show up
		// in getArguments and equals.
		this.arguments.put("uploadedPhotos", uploadedPhotos);
	}

	@Override
	public Bundle getArguments() {
		// Each key is written only if present in the map; the constructor stores all five, so a
		// bundle built from a fresh instance has all of them.
		Bundle bundle = new Bundle();

		if (this.arguments.containsKey("title")) {
			bundle.putString("title", (String) this.arguments.get("title"));
		}

		if (this.arguments.containsKey("takePhotoEnabled")) {
			bundle.putBoolean(
					"takePhotoEnabled",
					(Boolean) this.arguments.get("takePhotoEnabled")
			);
		}

		if (this.arguments.containsKey("selectionPhotoLimit")) {
			bundle.putInt(
					"selectionPhotoLimit",
					((Integer) this.arguments.get("selectionPhotoLimit"))
			);
		}

		if (this.arguments.containsKey("maxPhotoLimit")) {
			bundle.putInt(
					"maxPhotoLimit",
					((Integer) this.arguments.get("maxPhotoLimit"))
			);
		}

		if (this.arguments.containsKey("uploadedPhotos")) {
			bundle.putStringArray(
					"uploadedPhotos",
					(String[]) this.arguments.get("uploadedPhotos")
			);
		}

		return bundle;
	}

	@Override
	public int getActionId() {
		return R.id.to_choose_media;
	}

	public boolean getTakePhotoEnabled() {
		return (Boolean) this.arguments.get("takePhotoEnabled");
	}

	public int getSelectionPhotoLimit() {
		// Unboxes the stored Integer, so a missing key throws NullPointerException instead of
		// returning 0.
		return (Integer) this.arguments.get("selectionPhotoLimit");
	}

	public int getMaxPhotoLimit() {
		return (Integer) this.arguments.get("maxPhotoLimit");
	}

	@NonNull
	public String getTitle() {
		return (String) this.arguments.get("title");
	}

	@NonNull
	public String[] getUploadedPhotos() {
		return (String[]) this.arguments.get("uploadedPhotos");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ToChooseMediaDirections other = (ToChooseMediaDirections) o;

		if (this.arguments.containsKey("title") !=
		    other.arguments.containsKey("title")) {
			return false;
		}

		if (this.getTitle() != null ? !this.getTitle().equals(other.getTitle()) : other.getTitle() != null) {
			return false;
		}

		if (this.arguments.containsKey("takePhotoEnabled") !=
		    other.arguments.containsKey("takePhotoEnabled")) {
			return false;
		}

		if (this.getTakePhotoEnabled() != other.getTakePhotoEnabled()) {
			return false;
		}

		if (this.arguments.containsKey("selectionPhotoLimit") !=
		    other.arguments.containsKey("selectionPhotoLimit")) {
			return false;
		}

		if (this.getSelectionPhotoLimit() != other.getSelectionPhotoLimit()) {
			return false;
		}

		if (this.arguments.containsKey("maxPhotoLimit") !=
		    other.arguments.containsKey("maxPhotoLimit")) {
			return false;
		}

		if (this.getMaxPhotoLimit() != other.getMaxPhotoLimit()) {
			return false;
		}

		if (this.arguments.containsKey("uploadedPhotos") !=
		    other.arguments.containsKey("uploadedPhotos")) {
			return false;
		}

		// Arrays.equals compares element by element, so two different arrays with the same strings
		// count as equal, and two null arrays also compare equal.
		if (!Arrays.equals(this.getUploadedPhotos(), other.getUploadedPhotos())) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the five values in declaration order with a factor of 31 and adds the action id
		// last; Arrays.hashCode keeps the array part consistent with the element-wise equality
		// above.
		return 31 * (31 * (31 * (31 * (31 * ((getTitle() != null ? getTitle().hashCode() : 0) + 31) +
		                                             (getTakePhotoEnabled() ? 1 : 0)) +
		                                       getSelectionPhotoLimit()) +
		                                 getMaxPhotoLimit()) +
		                           Arrays.hashCode(getUploadedPhotos())) +
		       R.id.to_choose_media;
	}

	@Override
	public String toString() {
		return "ToChooseMedia(actionId=" + R.id.to_choose_media + ")" +
		       "{" +
		       "title=" + getTitle() +
		       ", takePhotoEnabled=" + getTakePhotoEnabled() +
		       ", selectionPhotoLimit=" + getSelectionPhotoLimit() +
		       ", maxPhotoLimit=" + getMaxPhotoLimit() +
		       ", uploadedPhotos=" + getUploadedPhotos() +
		       "}";
	}
}
