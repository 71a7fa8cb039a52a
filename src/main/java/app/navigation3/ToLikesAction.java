/*
 * Describes a navigation to R.id.to_likes carrying one required postUuid string. Construction
 * stores it in a public HashMap. getArguments turns that map into a Bundle, and the other methods
 * compare, hash and print it through getPostUuid().
 */
package app.navigation3;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;


public final class ToLikesAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    public ToLikesAction(
            String postUuid
    ) {
        // A null postUuid throws IllegalArgumentException here. Otherwise the put after this if,
        // which the if does not cover, stores the value.
        if (postUuid == null)
            throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
            arguments.put("postUuid", postUuid);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __results = new Bundle();
        if (arguments.containsKey("postUuid")) {
            String postUuid = (String) arguments.get("postUuid");
            // The Bundle key is the literal "postUuid", the same string the map uses.
            __results.putString("postUuid", postUuid);
        }
        return __results;
    }

    @Override
    public int getActionId() {
        return R.id.to_likes;
    }

    @SuppressWarnings("unchecked")
    public String getPostUuid() {
        return (String) arguments.get("postUuid");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object == null || getClass() != object.getClass()) {
                return false;
            } else {
                ToLikesAction that = (ToLikesAction) object;
                if (arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
                    return false;
                }
                if (getPostUuid() != null ? !getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() != null) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return (31 + (getPostUuid() != null ? getPostUuid().hashCode() : 0)) * 31 + getActionId();
    }

    @Override
    public String toString() {
        // Produces text such as ToLikes(actionId=N){postUuid=abc}, where N is the resource id.
        return "ToLikes("+"actionId=" + getActionId() + ")" + "{" +
                "postUuid=" + getPostUuid() +
                "}";
    }

}
