/*
 * Turns the arguments a navigation destination receives into a typed holder and reads them back.
 * fromBundle checks that each of the five keys is present, rejects null for the title and the
 * uploaded photo array, and stores every value in the shared arguments map. fromSavedStateHandle
 * copies a saved state into a Bundle and runs the same path. The getters cast entries out of that
 * map, and equals, hashCode and toString are built on those getters, so each relies on fromBundle
 * having filled the map first.
 */
package app.nav.chatmedia;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import android.os.Bundle;


import java.util.HashMap;

public final class ChooseChatMessageMediaFragmentArgs implements NavArgs {
    /**
     * Keyed by the argument names used in the Bundle. Values are boxed, so a Boolean or Integer
     * sits here for each primitive argument. Only fromBundle fills it, and an instance made with
     * the implicit no-argument constructor starts empty.
     */
    public final HashMap arguments = new HashMap();

    public static ChooseChatMessageMediaFragmentArgs fromBundle(Bundle bundle) {
        ChooseChatMessageMediaFragmentArgs __result = new ChooseChatMessageMediaFragmentArgs();
        // A missing title is reported as a missing argument.
        bundle.setClassLoader(ChooseChatMessageMediaFragmentArgs.class.getClassLoader());
        // Keys are checked in a fixed order, title first, and the first absent one throws. A
        // Bundle lacking several keys therefore reports only the earliest of them.
        if (bundle.containsKey("title")) {
            String title;
            title = bundle.getString("title");
            // A key that is present but mapped to null is rejected separately from a missing key,
            // with its own message.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("takePhotoEnabled")) {
            boolean takePhotoEnabled;
            // Bundle.getBoolean returns false when the stored value is not a boolean. A key of the
            // wrong type passes the presence check and is read as false instead of failing.
            takePhotoEnabled = bundle.getBoolean("takePhotoEnabled");
            __result.arguments.put("takePhotoEnabled", takePhotoEnabled);
        } else {
            throw new IllegalArgumentException("Required argument \"takePhotoEnabled\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("selectionPhotoLimit")) {
            int selectionPhotoLimit;
            // Likewise, getInt yields 0 for a value of another type. Neither limit is
            // range-checked here, so zero or negative numbers pass through unchanged.
            selectionPhotoLimit = bundle.getInt("selectionPhotoLimit");
            __result.arguments.put("selectionPhotoLimit", selectionPhotoLimit);
        } else {
            throw new IllegalArgumentException("Required argument \"selectionPhotoLimit\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("maxPhotoLimit")) {
            int maxPhotoLimit;
            maxPhotoLimit = bundle.getInt("maxPhotoLimit");
            __result.arguments.put("maxPhotoLimit", maxPhotoLimit);
        } else {
            throw new IllegalArgumentException("Required argument \"maxPhotoLimit\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("uploadedPhotos")) {
            String[] uploadedPhotos;
            uploadedPhotos = bundle.getStringArray("uploadedPhotos");
            // Only presence and non-null are checked, so an empty array is accepted.
            if (uploadedPhotos == null) {
                throw new IllegalArgumentException("Argument \"uploadedPhotos\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("uploadedPhotos", uploadedPhotos);
        } else {
            throw new IllegalArgumentException("Required argument \"uploadedPhotos\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * The same arguments, from a view model's saved state (the destination's arguments): the same
     * checks as fromBundle.
     */
    public static ChooseChatMessageMediaFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        // Each key and its current value become a pair so that bundleOf can build a Bundle from
        // them. A value of a type bundleOf cannot store makes that call throw before any argument
        // check runs.
        java.util.List<kotlin.Pair<String, Object>> values = new java.util.ArrayList<>();
        for (String key : savedStateHandle.keys()) {
            values.add(new kotlin.Pair<>(key, savedStateHandle.get(key)));
        }
        return fromBundle(androidx.core.os.BundleKt.bundleOf(values.toArray(new kotlin.Pair[0])));
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
        return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public boolean getTakePhotoEnabled() {
        // Unboxes the stored Boolean. On an instance whose map lacks the key, this throws
        // NullPointerException rather than returning false; the int getters below behave the same
        // way.
        return (boolean) arguments.get("takePhotoEnabled");
    }

    @SuppressWarnings("unchecked")
    public int getSelectionPhotoLimit() {
        return (int) arguments.get("selectionPhotoLimit");
    }

    @SuppressWarnings("unchecked")
    public int getMaxPhotoLimit() {
        return (int) arguments.get("maxPhotoLimit");
    }

    @SuppressWarnings("unchecked")
    public String[] getUploadedPhotos() {
        return (String[]) arguments.get("uploadedPhotos");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ChooseChatMessageMediaFragmentArgs that = (ChooseChatMessageMediaFragmentArgs) object;
        // For each field, key presence is compared before the value. Two holders therefore differ
        // if one lacks a key the other has, even when the getters would return null for both.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("takePhotoEnabled") != that.arguments.containsKey("takePhotoEnabled")) {
            return false;
        }
        if (getTakePhotoEnabled() != that.getTakePhotoEnabled()) {
            return false;
        }
        if (arguments.containsKey("selectionPhotoLimit") != that.arguments.containsKey("selectionPhotoLimit")) {
            return false;
        }
        if (getSelectionPhotoLimit() != that.getSelectionPhotoLimit()) {
            return false;
        }
        if (arguments.containsKey("maxPhotoLimit") != that.arguments.containsKey("maxPhotoLimit")) {
            return false;
        }
        if (getMaxPhotoLimit() != that.getMaxPhotoLimit()) {
            return false;
        }
        if (arguments.containsKey("uploadedPhotos") != that.arguments.containsKey("uploadedPhotos")) {
            return false;
        }
        if (getUploadedPhotos() != null ? !getUploadedPhotos().equals(that.getUploadedPhotos()) : that.getUploadedPhotos() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each field with a multiplier of 31. For example, a null title
        // and takePhotoEnabled true give 31 * 1 + 0 = 31, then 31 * 31 + 1 = 962, before the two
        // limits are added. The int arithmetic wraps on overflow.
        int result = 1;
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getTakePhotoEnabled() ? 1 : 0);
        result = 31 * result + getSelectionPhotoLimit();
        result = 31 * result + getMaxPhotoLimit();
        result = 31 * result + java.util.Arrays.hashCode(getUploadedPhotos());
        return result;
    }

    @Override
    public String toString() {
        return "ChooseChatMessageMediaFragmentArgs{"
                + "title=" + getTitle()
                + ", takePhotoEnabled=" + getTakePhotoEnabled()
                + ", selectionPhotoLimit=" + getSelectionPhotoLimit()
                + ", maxPhotoLimit=" + getMaxPhotoLimit()
                + ", uploadedPhotos=" + getUploadedPhotos()
                + "}";
    }
}
