/*
 * Holds the two string-array navigation arguments of a photo preview screen in a map, which
 * fromBundle fills from a Bundle. Both arrays must be present and non-null there. equals and
 * hashCode compare the arrays by their contents, not by reference.
 */
package app.renrotix;

import android.os.Bundle;


import java.util.Arrays;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class RenroTixArgs implements NavArgs {
    /**
     * Keyed by argument name. The no-arg constructor leaves it empty, so the getters return null
     * until fromBundle fills it.
     */
    public final HashMap values;

    public RenroTixArgs() {
        this.values = new HashMap();
    }

    public static RenroTixArgs fromBundle(Bundle bundle) {
        RenroTixArgs args = new RenroTixArgs();
        // The class loader is set before any read, so the bundle can unpack its stored values with
        // this app's classes.
        bundle.setClassLoader(RenroTixArgs.class.getClassLoader());
        // photos is checked and stored before newPhotos is looked at, so a bundle missing both
        // reports photos first.
        if (!bundle.containsKey("photos")) {
            throw new IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue");
        }
        String[] stringArray = bundle.getStringArray("photos");
        if (stringArray == null) {
            throw new IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.");
        } else {
            args.values.put("photos", stringArray);
            if (!bundle.containsKey("newPhotos")) {
                throw new IllegalArgumentException("Required argument \"newPhotos\" is missing and does not have an android:defaultValue");
            }
            String[] stringArray1 = bundle.getStringArray("newPhotos");
            if (stringArray1 == null) {
                throw new IllegalArgumentException("Argument \"newPhotos\" is marked as non-null but was passed a null value.");
            } else {
                args.values.put("newPhotos", stringArray1);
                return args;
            }
        }
    }

    public final String[] getNewPhotos() {
        return (String[] )this.values.get("newPhotos");
    }

    public final String[] getPhotos() {
        return (String[] )this.values.get("photos");
    }

    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (otherObject != null) {
            if (RenroTixArgs.class == otherObject.getClass()) {
                RenroTixArgs frag = (RenroTixArgs)otherObject;
                if (values.containsKey("photos") != frag.values.containsKey("photos")) {
                    return false;
                }
                // Arrays.equals compares element by element and treats two null arrays as equal.
                if (!Arrays.equals(getPhotos(), frag.getPhotos())) {
                    return false;
                }
                if (values.containsKey("newPhotos") != frag.values.containsKey("newPhotos")) {
                    return false;
                }
                if (!Arrays.equals(getNewPhotos(), frag.getNewPhotos())) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of null is 0, so args with both arrays null hash to (0 + 31) * 31 + 0 =
        // 961.
        return ((Arrays.hashCode(getPhotos()) + 31) * 31) + Arrays.hashCode(getNewPhotos());
    }

    @Override
    public final String toString() {
        return "RenroTixFragmentArgs{photos=" + getPhotos() + ", newPhotos=" + getNewPhotos() + "}";
    }
}
