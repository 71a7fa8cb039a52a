/*
 * Builds a typed holder for the six profile fields a destination receives and exposes them back as
 * strings. fromBundle requires every key to be present, reading them in a fixed order from avatar
 * to link. It rejects a null value for the nickname alone, so the other five may be present with a
 * null value. Values go into the shared arguments map, and the getters, equals, hashCode and
 * toString all read from that map.
 */
package app.profile.ui;

import androidx.navigation.NavArgs;

import android.os.Bundle;


import java.util.HashMap;

public final class EditProfileFragmentArgs implements NavArgs {
    /**
     * Holds the String value, possibly null, under each argument name. Only fromBundle fills it,
     * so a holder made with the implicit constructor has an empty map and every getter returns
     * null.
     */
    public final HashMap arguments = new HashMap();

    public static EditProfileFragmentArgs fromBundle(Bundle bundle) {
        EditProfileFragmentArgs __result = new EditProfileFragmentArgs();
        // A missing avatar key is reported as a missing argument.
        bundle.setClassLoader(EditProfileFragmentArgs.class.getClassLoader());
        // Keys are examined in the order avatar, nickname, name, surname, description, link. The
        // first absent key is the one reported, and later keys are not examined.
        if (bundle.containsKey("avatar")) {
            String avatar;
            avatar = bundle.getString("avatar");
            // There is no null check here. Bundle.getString returns null for a key mapped to null
            // or to a non-string value, so such an avatar is stored as null and accepted.
            __result.arguments.put("avatar", avatar);
        } else {
            throw new IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("nickname")) {
            String nickname;
            nickname = bundle.getString("nickname");
            // nickname is the only field where a present key with a null value is rejected, with
            // an error distinct from the missing-key one.
            if (nickname == null) {
                throw new IllegalArgumentException("Argument \"nickname\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("nickname", nickname);
        } else {
            throw new IllegalArgumentException("Required argument \"nickname\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("name")) {
            String name;
            name = bundle.getString("name");
            // Like avatar, the name, surname, description and link values are stored as given,
            // null included. An empty string is also accepted unchanged.
            __result.arguments.put("name", name);
        } else {
            throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("surname")) {
            String surname;
            surname = bundle.getString("surname");
            __result.arguments.put("surname", surname);
        } else {
            throw new IllegalArgumentException("Required argument \"surname\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("description")) {
            String description;
            description = bundle.getString("description");
            __result.arguments.put("description", description);
        } else {
            throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("link")) {
            String link;
            link = bundle.getString("link");
            __result.arguments.put("link", link);
        } else {
            throw new IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getAvatar() {
        return (String) arguments.get("avatar");
    }

    @SuppressWarnings("unchecked")
    public String getNickname() {
        return (String) arguments.get("nickname");
    }

    @SuppressWarnings("unchecked")
    public String getName() {
        return (String) arguments.get("name");
    }

    @SuppressWarnings("unchecked")
    public String getSurname() {
        return (String) arguments.get("surname");
    }

    @SuppressWarnings("unchecked")
    public String getDescription() {
        return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    public String getLink() {
        return (String) arguments.get("link");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditProfileFragmentArgs that = (EditProfileFragmentArgs) object;
        // For each field, key presence is compared before the value. A holder missing a key
        // therefore differs from one holding null under it, though both getters return null.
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
        // Null fields contribute 0. With all six fields null, the result is 1 multiplied by 31 six
        // times, which is 887503681 and still fits in an int.
        int result = 1;
        result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
        result = 31 * result + (getNickname() != null ? getNickname().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getSurname() != null ? getSurname().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, so an absent value and a null value read the same
        // here.
        return "EditProfileFragmentArgs{"
                + "avatar=" + getAvatar()
                + ", nickname=" + getNickname()
                + ", name=" + getName()
                + ", surname=" + getSurname()
                + ", description=" + getDescription()
                + ", link=" + getLink()
                + "}";
    }
}
