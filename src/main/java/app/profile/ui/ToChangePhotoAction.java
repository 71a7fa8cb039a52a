/*
 * Describes a navigation step to a fixed destination carrying one flag. The constructor boxes the
 * flag into the arguments map, and getArguments writes it into a new Bundle on each call. The
 * getter, equals, hashCode and toString unbox it from that same map.
 */
package app.profile.ui;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToChangePhotoAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToChangePhotoAction(boolean hasAvatar) {
        // Stored boxed as a Boolean. The constructor always sets it, so the containsKey tests in
        // getArguments and equals are true for every instance.
        this.arguments.put("hasAvatar", hasAvatar);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("hasAvatar")) {
            boolean hasAvatar = (boolean) arguments.get("hasAvatar");
            __result.putBoolean("hasAvatar", hasAvatar);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.toChangePhoto;
    }

    @SuppressWarnings("unchecked")
    public boolean getHasAvatar() {
        return (boolean) arguments.get("hasAvatar");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ToChangePhotoAction that = (ToChangePhotoAction) object;
        if (arguments.containsKey("hasAvatar") != that.arguments.containsKey("hasAvatar")) {
            return false;
        }
        if (getHasAvatar() != that.getHasAvatar()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: hasAvatar true gives 31 * 1 + 1 = 32, and then 32 * 31 plus the destination id
        // is the final hash.
        int result = 1;
        result = 31 * result + (getHasAvatar() ? 1 : 0);
        result = 31 * result + R.id.toChangePhoto;
        return result;
    }

    @Override
    public String toString() {
        return "ToChangePhoto(actionId="
                + R.id.toChangePhoto
                + "){"
                + "hasAvatar="
                + getHasAvatar()
                + "}";
    }
}
