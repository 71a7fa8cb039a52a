/*
 * Describes one navigation step to a fixed destination and the two string arrays it carries there.
 * The constructor stores both arrays in the arguments map and requires only the second to be
 * non-null. getArguments copies them into a fresh Bundle each time it is called. equals, hashCode
 * and toString read the same map through the getters.
 */
package app.nav.chatmedia;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

/**
 * Navigation action to R.id.toRenroTix carrying two string arrays.
 */
public final class ToRenroTixAction implements NavDirections {
    /**
     * Filled once by the constructor with both keys, so the containsKey tests in getArguments and
     * equals always see both.
     */
    public final HashMap arguments = new HashMap();

    public ToRenroTixAction(String[] photos, String[] newPhotos) {
        // photos is stored without a null check. A null array is kept and later written to the
        // Bundle as null.
        this.arguments.put("photos", photos);
        // This check runs after photos is stored. A throw here means the object is never returned,
        // so the partially filled map is never seen.
        if (newPhotos == null) {
            throw new IllegalArgumentException("Argument \"newPhotos\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("newPhotos", newPhotos);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("photos")) {
            String[] photos = (String[]) arguments.get("photos");
            __result.putStringArray("photos", photos);
        }
        if (arguments.containsKey("newPhotos")) {
            String[] newPhotos = (String[]) arguments.get("newPhotos");
            __result.putStringArray("newPhotos", newPhotos);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.toRenroTix;
    }

    @SuppressWarnings("unchecked")
    public String[] getPhotos() {
        return (String[]) arguments.get("photos");
    }

    @SuppressWarnings("unchecked")
    public String[] getNewPhotos() {
        return (String[]) arguments.get("newPhotos");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ToRenroTixAction that = (ToRenroTixAction) object;
        if (arguments.containsKey("photos") != that.arguments.containsKey("photos")) {
            return false;
        }
        if (getPhotos() != null ? !getPhotos().equals(that.getPhotos()) : that.getPhotos() != null) {
            return false;
        }
        if (arguments.containsKey("newPhotos") != that.arguments.containsKey("newPhotos")) {
            return false;
        }
        if (getNewPhotos() != null ? !getNewPhotos().equals(that.getNewPhotos()) : that.getNewPhotos() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + java.util.Arrays.hashCode(getPhotos());
        result = 31 * result + java.util.Arrays.hashCode(getNewPhotos());
        // The destination id is mixed in after both arrays, so the hash covers where the action
        // leads as well as what it carries.
        result = 31 * result + R.id.toRenroTix;
        return result;
    }

    @Override
    public String toString() {
        return "ToRenroTix(actionId="
                + R.id.toRenroTix
                + "){"
                + "photos="
                + getPhotos()
                + ", newPhotos="
                + getNewPhotos()
                + "}";
    }
}
