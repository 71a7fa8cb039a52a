/*
 * Builds the navigation request that opens the media chooser, carrying a title, a photo selection
 * limit, the photos already uploaded and two fixed values. The constructor fills the arguments map
 * once. getArguments() copies each present entry into a Bundle for the navigation library, and the
 * typed getters read back from the same map. Because the map is public, entries put into it later
 * are also picked up by getArguments(), equals(), hashCode() and toString().
 */
package app.chat2;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;
import com.torribex.live.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Navigation action to the media chooser. Every argument is kept in the map, and getArguments() copies it
 * into a Bundle under the same key.
 */
public final class ToChooseMediaAction implements NavDirections {
    /**
     * The map is raw-typed, so each read casts. A value of the wrong type put under a known key
     * shows up as a ClassCastException in a getter or in getArguments(), not when it is put.
     */
    public final HashMap arguments = new HashMap();

    public ToChooseMediaAction(@NonNull String title, int selectionPhotoLimit, @NonNull String[] uploadedPhotos) {
        // The title is checked before any put, so a null title fails before the map holds
        // anything.
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("title", title);
        // The constructor fixes these two values: takePhotoEnabled always starts true and
        // maxPhotoLimit starts at 4. No parameter or setter changes them; only a direct put into
        // the public map can.
        this.arguments.put("takePhotoEnabled", true);
        this.arguments.put("selectionPhotoLimit", selectionPhotoLimit);
        this.arguments.put("maxPhotoLimit", 4);
        // This check runs after four puts, but the throw aborts construction, so the partly filled
        // map is never reachable.
        if (uploadedPhotos == null) {
            throw new IllegalArgumentException("Argument \"uploadedPhotos\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("uploadedPhotos", uploadedPhotos);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Each key is copied only when present. The constructor sets all five, so all five reach
        // the Bundle unless a key was removed from the map.
        if (this.arguments.containsKey("title")) {
            result.putString("title", (String)this.arguments.get("title"));
        }

        if (this.arguments.containsKey("takePhotoEnabled")) {
            result.putBoolean("takePhotoEnabled", (Boolean)this.arguments.get("takePhotoEnabled"));
        }

        if (this.arguments.containsKey("selectionPhotoLimit")) {
            result.putInt("selectionPhotoLimit", (Integer)this.arguments.get("selectionPhotoLimit"));
        }

        if (this.arguments.containsKey("maxPhotoLimit")) {
            result.putInt("maxPhotoLimit", (Integer)this.arguments.get("maxPhotoLimit"));
        }

        if (this.arguments.containsKey("uploadedPhotos")) {
            result.putStringArray("uploadedPhotos", (String[])this.arguments.get("uploadedPhotos"));
        }

        return result;
    }

    @Override
    @IdRes
    public int getActionId() {
        return R.id.toChooseMedia;
    }

    @NonNull
    public String getTitle() {
        return (String)this.arguments.get("title");
    }

    public boolean isTakePhotoEnabled() {
        return (Boolean)this.arguments.get("takePhotoEnabled");
    }

    public int getSelectionPhotoLimit() {
        return (Integer)this.arguments.get("selectionPhotoLimit");
    }

    public int getMaxPhotoLimit() {
        return (Integer)this.arguments.get("maxPhotoLimit");
    }

    @NonNull
    public String[] getUploadedPhotos() {
        // Returns the stored array itself, the same object that was passed to the constructor.
        // Writes to it change this action's arguments, equality and hash.
        return (String[])this.arguments.get("uploadedPhotos");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ToChooseMediaAction that = (ToChooseMediaAction)object;
            // Each key is compared in two steps: presence in both maps first, then the value,
            // where a null value equals only null.
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            } else if (this.getTitle() != null) {
                if (!this.getTitle().equals(that.getTitle())) {
                    return false;
                }
            } else if (that.getTitle() != null) {
                return false;
            }

            if (this.arguments.containsKey("takePhotoEnabled") != that.arguments.containsKey("takePhotoEnabled")) {
                return false;
            } else if (this.isTakePhotoEnabled() != that.isTakePhotoEnabled()) {
                return false;
            } else if (this.arguments.containsKey("selectionPhotoLimit") != that.arguments.containsKey("selectionPhotoLimit")) {
                return false;
            } else if (this.getSelectionPhotoLimit() != that.getSelectionPhotoLimit()) {
                return false;
            } else if (this.arguments.containsKey("maxPhotoLimit") != that.arguments.containsKey("maxPhotoLimit")) {
                return false;
            } else if (this.getMaxPhotoLimit() != that.getMaxPhotoLimit()) {
                return false;
            } else if (this.arguments.containsKey("uploadedPhotos") != that.arguments.containsKey("uploadedPhotos")) {
                return false;
            } else if (this.getUploadedPhotos() != null) {
                // Arrays are compared by content, matching Arrays.hashCode in hashCode(). Two
                // actions built from distinct arrays with the same paths are therefore equal.
                if (!Arrays.equals(this.getUploadedPhotos(), that.getUploadedPhotos())) {
                    return false;
                }
            } else if (that.getUploadedPhotos() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // This is a 31-multiplier fold over the five values and the action id. For example, title
        // "a" (hash 97) gives 31*1+97 = 128 after the first step.
        int result = 1;
        result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        result = 31 * result + (this.isTakePhotoEnabled() ? 1 : 0);
        result = 31 * result + this.getSelectionPhotoLimit();
        result = 31 * result + this.getMaxPhotoLimit();
        result = 31 * result + Arrays.hashCode(this.getUploadedPhotos());
        result = 31 * result + R.id.toChooseMedia;
        return result;
    }

    public String toString() {
        return "ToChooseMedia(actionId=" + R.id.toChooseMedia + "){title=" + this.getTitle() + ", takePhotoEnabled=" + this.isTakePhotoEnabled() + ", selectionPhotoLimit=" + this.getSelectionPhotoLimit() + ", maxPhotoLimit=" + this.getMaxPhotoLimit() + ", uploadedPhotos=" + this.getUploadedPhotos() + "}";
    }
}
