/*
 * Gathers six profile strings for the destination with id R.id.to_edit_profile and turns them into
 * a Bundle with the same keys. Only nickname must be non-null. Avatar, name, surname, description
 * and link may be null and are still stored and copied. All values live in one public map, which
 * getArguments, the getters, equals, hashCode and toString each read, so they all see the same
 * state.
 */
package app.profile.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToEditProfileAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToEditProfileAction(String str, String str2, String str3, String str4, String str5, String str6) {
        // avatar goes in with no check; a null avatar is kept as a present key with a null value.
        arguments.put("avatar", str);
        // Only nickname is checked. When it is null the constructor throws, so name, surname,
        // description and link are never stored and no instance is returned.
        if (str2 != null) {
            arguments.put("nickname", str2);
            arguments.put("name", str3);
            arguments.put("surname", str4);
            arguments.put("description", str5);
            arguments.put("link", str6);
            return;
        }
        throw new IllegalArgumentException("Argument \"nickname\" is marked as non-null but was passed a null value.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied only if present. After the constructor all six are present, so the
        // bundle gets all six, null values included.
        if (arguments.containsKey("avatar")) {
            bundle.putString("avatar", (String) arguments.get("avatar"));
        }
        if (arguments.containsKey("nickname")) {
            bundle.putString("nickname", (String) arguments.get("nickname"));
        }
        if (arguments.containsKey("name")) {
            bundle.putString("name", (String) arguments.get("name"));
        }
        if (arguments.containsKey("surname")) {
            bundle.putString("surname", (String) arguments.get("surname"));
        }
        if (arguments.containsKey("description")) {
            bundle.putString("description", (String) arguments.get("description"));
        }
        if (arguments.containsKey("link")) {
            bundle.putString("link", (String) arguments.get("link"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_edit_profile;
    }

    public String getAvatar() {
        return (String) arguments.get("avatar");
    }

    public String getNickname() {
        return (String) arguments.get("nickname");
    }

    public String getName() {
        return (String) arguments.get("name");
    }

    public String getSurname() {
        return (String) arguments.get("surname");
    }

    public String getDescription() {
        return (String) arguments.get("description");
    }

    public String getLink() {
        return (String) arguments.get("link");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        // Each field is compared by key presence first and then by value, null-safely, in the
        // order avatar, nickname, name, surname, description, link; the first mismatch returns
        // false.
        ToEditProfileAction that = (ToEditProfileAction) obj;
        if (arguments.containsKey("avatar") != that.arguments.containsKey("avatar")) {
            return false;
        }
        if (getAvatar() != null ? !getAvatar().equals(that.getAvatar()) : that.getAvatar() != null) {
            return false;
        }
        if (arguments.containsKey("nickname") != that.arguments.containsKey("nickname")) {
            return false;
        }
        if (getNickname() != null ? !getNickname().equals(that.getNickname()) : that.getNickname() != null) {
            return false;
        }
        if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
            return false;
        }
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
            return false;
        }
        if (arguments.containsKey("surname") != that.arguments.containsKey("surname")) {
            return false;
        }
        if (getSurname() != null ? !getSurname().equals(that.getSurname()) : that.getSurname() != null) {
            return false;
        }
        if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
            return false;
        }
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
            return false;
        }
        if (arguments.containsKey("link") != that.arguments.containsKey("link")) {
            return false;
        }
        if (getLink() != null ? !getLink().equals(that.getLink()) : that.getLink() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Fields are folded in the same order as equals, with factor 31 and null as 0. With
        // nickname "a" and every other field null, the first two steps give 31 and then 31*31 + 97
        // = 1058. Later steps keep multiplying by 31, and int overflow simply wraps around.
        result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
        result = 31 * result + (getNickname() != null ? getNickname().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getSurname() != null ? getSurname().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
        // The action id is added last, so two actions with equal fields hash alike only if they
        // share the id.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // Prints every field after the action id; null fields appear as "null".
        return "ToEditProfile(actionId=" + getActionId() + "){"
                + "avatar=" + getAvatar()
                + ", nickname=" + getNickname()
                + ", name=" + getName()
                + ", surname=" + getSurname()
                + ", description=" + getDescription()
                + ", link=" + getLink()
                + "}";
    }
}
