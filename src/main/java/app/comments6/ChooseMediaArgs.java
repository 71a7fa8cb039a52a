/*
 * Packages the inputs for the toChooseMedia navigation action: a required title, a selection limit
 * and the strings of already uploaded photos, plus a take-photo flag that is always true and a
 * maximum of 4. The constructor fills one HashMap, the getters read typed values back out of it,
 * and getArguments copies the same entries into a Bundle under matching keys for the destination
 * to read. Equality and hashing cover every entry, so two instances built from equal inputs behave
 * as the same action.
 */
package app.comments6;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.Arrays;
import java.util.HashMap;

public final class ChooseMediaArgs implements androidx.navigation.NavDirections {
    /**
     * Keyed by argument name. Values are stored boxed, so each getter casts and unboxes. The
     * constructor always fills all five keys, so those reads find a value.
     */
    public final HashMap arguments = new HashMap();

    public ChooseMediaArgs(String title, int selectionPhotoLimit, String[] uploadedPhotos) {
        // Checked before anything is stored; a null title aborts construction, so no instance ever
        // lacks a title.
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("title", title);
        this.arguments.put("takePhotoEnabled", Boolean.TRUE);
        this.arguments.put("selectionPhotoLimit", Integer.valueOf(selectionPhotoLimit));
        this.arguments.put("maxPhotoLimit", 4);
        // The array is stored as given, without a copy. If it is null, the other four entries have
        // already been put, but the exception means the half-filled object is never returned.
        if (uploadedPhotos != null) {
            this.arguments.put("uploadedPhotos", uploadedPhotos);
        } else {
            throw new IllegalArgumentException("Argument \"uploadedPhotos\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // Each key is copied only when present. Because the constructor sets all five keys, every
        // call yields a five-entry Bundle.
        if (hashMap.containsKey("title")) {
            bundle.putString("title", (String) hashMap.get("title"));
        }
        if (hashMap.containsKey("takePhotoEnabled")) {
            bundle.putBoolean("takePhotoEnabled", ((Boolean) hashMap.get("takePhotoEnabled")).booleanValue());
        }
        if (hashMap.containsKey("selectionPhotoLimit")) {
            bundle.putInt("selectionPhotoLimit", ((Integer) hashMap.get("selectionPhotoLimit")).intValue());
        }
        if (hashMap.containsKey("maxPhotoLimit")) {
            bundle.putInt("maxPhotoLimit", ((Integer) hashMap.get("maxPhotoLimit")).intValue());
        }
        if (hashMap.containsKey("uploadedPhotos")) {
            bundle.putStringArray("uploadedPhotos", (String[]) hashMap.get("uploadedPhotos"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toChooseMedia;
    }

    public int getMaxPhotoLimit() {
        return ((Integer) this.arguments.get("maxPhotoLimit")).intValue();
    }

    public int getSelectionPhotoLimit() {
        return ((Integer) this.arguments.get("selectionPhotoLimit")).intValue();
    }

    public boolean isTakePhotoEnabled() {
        return ((Boolean) this.arguments.get("takePhotoEnabled")).booleanValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChooseMediaArgs chooseMediaArgs = (ChooseMediaArgs) obj;
        if (this.arguments.containsKey("title") != chooseMediaArgs.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() == null ? chooseMediaArgs.getTitle() != null : !getTitle().equals(chooseMediaArgs.getTitle())) {
            return false;
        }
        // Each key's presence must match before its value is compared, so an instance missing a
        // key never equals one that holds it.
        if (this.arguments.containsKey("takePhotoEnabled") != chooseMediaArgs.arguments.containsKey("takePhotoEnabled") || isTakePhotoEnabled() != chooseMediaArgs.isTakePhotoEnabled() || this.arguments.containsKey("selectionPhotoLimit") != chooseMediaArgs.arguments.containsKey("selectionPhotoLimit") || getSelectionPhotoLimit() != chooseMediaArgs.getSelectionPhotoLimit() || this.arguments.containsKey("maxPhotoLimit") != chooseMediaArgs.arguments.containsKey("maxPhotoLimit") || getMaxPhotoLimit() != chooseMediaArgs.getMaxPhotoLimit() || this.arguments.containsKey("uploadedPhotos") != chooseMediaArgs.arguments.containsKey("uploadedPhotos")) {
            return false;
        }
        // Arrays.equals compares element by element, so two distinct arrays holding the same
        // strings in the same order count as equal.
        if (!Arrays.equals(getUploadedPhotos(), chooseMediaArgs.getUploadedPhotos())) {
            return false;
        }
        return true;
    }

    public String getTitle() {
        return (String) this.arguments.get("title");
    }

    public String[] getUploadedPhotos() {
        return (String[]) this.arguments.get("uploadedPhotos");
    }

    public int hashCode() {
        // Folds the values with multiplier 31 in this order: title, flag, selection limit,
        // maximum, photos, then action id. It starts with h = 31 + titleHash, and each step
        // computes h = h * 31 + next value; with the flag true, the second step adds 1.
        return (Arrays.hashCode(getUploadedPhotos()) + (getMaxPhotoLimit() + (getSelectionPhotoLimit() + ((isTakePhotoEnabled() ? 1 : 0) + ((getTitle() != null ? getTitle().hashCode() : 0) + 31) * 31) * 31) * 31) * 31) * 31 + R.id.toChooseMedia;
    }

    public String toString() {
        return "ToChooseMedia(actionId=" + R.id.toChooseMedia + "){title=" + getTitle() + ", takePhotoEnabled=" + isTakePhotoEnabled() + ", selectionPhotoLimit=" + getSelectionPhotoLimit() + ", maxPhotoLimit=" + getMaxPhotoLimit() + ", uploadedPhotos=" + getUploadedPhotos() + "}";
    }
}
