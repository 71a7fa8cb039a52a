/*
 * Rebuilds one navigation argument, a non-null uri string, from a Bundle and keeps it in a map,
 * with value equality over that map. fromBundle is what fills an instance. The public no-argument
 * constructor leaves the map empty, so getUri on such an instance returns null.
 */
package app.profile.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class CropPhotoFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public CropPhotoFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CropPhotoFragmentArgs fromBundle(Bundle bundle) {
        CropPhotoFragmentArgs cropPhotoFragmentArgs = new CropPhotoFragmentArgs();
        // The class loader is set before any read so the bundle's values unpack with this app's
        // classes.
        bundle.setClassLoader(CropPhotoFragmentArgs.class.getClassLoader());
        // A missing key and a null value fail with different messages: no uri key gives the
        // required-argument error, while a uri key mapped to null gives the non-null error.
        if (bundle.containsKey("uri")) {
            String string = bundle.getString("uri");
            if (string != null) {
                cropPhotoFragmentArgs.arguments.put("uri", string);
                return cropPhotoFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue");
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

        CropPhotoFragmentArgs that = (CropPhotoFragmentArgs) obj;
        // Presence is checked before the value, so an empty map never equals one holding uri, even
        // when both getUri calls return null.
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
        // Only uri feeds the hash; an absent uri counts as 0, giving 31*1+0 = 31.
        result = 31 * result + (getUri() != null ? getUri().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CropPhotoFragmentArgs{"
                + "uri=" + getUri()
                + "}";
    }
}
