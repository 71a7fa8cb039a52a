/*
 * Describes one navigation step to the destination with id R.id.to_crop_photo, carrying one
 * required uri string. It turns that into the Bundle and action id the navigation library reads.
 * The uri is checked for null at construction and kept in a map; equality and hashing cover that
 * value, and the hash also covers the action id.
 */
package app.profile.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToCropPhotoAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToCropPhotoAction(String str) {
        // A null uri is rejected here, so an instance built through this constructor always holds
        // a non-null uri.
        if (str != null) {
            arguments.put("uri", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only keys present in the map are copied; after this constructor uri is present, so it
        // reaches the bundle.
        if (arguments.containsKey("uri")) {
            bundle.putString("uri", (String) arguments.get("uri"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_crop_photo;
    }

    public String getUri() {
        return (String) arguments.get("uri");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ToCropPhotoAction that = (ToCropPhotoAction) obj;
        if (arguments.containsKey("uri") != that.arguments.containsKey("uri")) {
            return false;
        }
        if (getUri() != null ? !getUri().equals(that.getUri()) : that.getUri() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getUri() != null ? getUri().hashCode() : 0);
        // The action id is mixed in last: hash = 31*(31 + uri.hashCode()) + action id.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ToCropPhoto(actionId=" + getActionId() + "){"
                + "uri=" + getUri()
                + "}";
    }
}
