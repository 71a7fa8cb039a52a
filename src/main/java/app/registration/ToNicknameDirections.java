/*
 * Navigation action to the nickname step carrying email, surname, name, date and password as
 * strings. The constructor requires the first four to be non-null, checked in that order, and
 * stores password as given, so all five keys are present after construction. getArguments writes
 * each present key into the Bundle under the same names that
 * RegistrationNicknameFragmentArgs.fromBundle reads. equals, hashCode and toString read through
 * the getters.
 */
package app.registration;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ToNicknameDirections implements NavDirections {
    public final HashMap values = new HashMap();

    /**
     * Checks run in parameter order and the first null throws; a null password is accepted here.
     */
    public ToNicknameDirections(String email, String surname, String name, String date, String password) {
        if (email != null) {
            this.values.put("email", email);
            if (surname != null) {
                this.values.put("surname", surname);
                if (name != null) {
                    this.values.put("name", name);
                    if (date != null) {
                        this.values.put("date", date);
                        // Password is stored even when null, so its key exists. fromBundle on the
                        // receiving side rejects that null with its own IllegalArgumentException.
                        this.values.put("password", password);
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"surname\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // After construction every containsKey test passes, since all five keys are stored; the
        // guards matter only if values is changed afterwards.
        if (this.values.containsKey("email")) {
            bundle.putString("email", (String) this.values.get("email"));
        }
        if (this.values.containsKey("surname")) {
            bundle.putString("surname", (String) this.values.get("surname"));
        }
        if (this.values.containsKey("name")) {
            bundle.putString("name", (String) this.values.get("name"));
        }
        if (this.values.containsKey("date")) {
            bundle.putString("date", (String) this.values.get("date"));
        }
        if (this.values.containsKey("password")) {
            // A null password is written as a null string, which fromBundle sees as present but
            // null.
            bundle.putString("password", (String) this.values.get("password"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.to_nickname;
    }

    public final String getDate() {
        return (String) this.values.get("date");
    }

    public final String getEmail() {
        return (String) this.values.get("email");
    }

    public final String getName() {
        return (String) this.values.get("name");
    }

    /**
     * May return null, unlike the other four getters on a constructed instance.
     */
    public final String getPassword() {
        return (String) this.values.get("password");
    }

    public final String getSurname() {
        return (String) this.values.get("surname");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToNicknameDirections toNicknameDirections = (ToNicknameDirections) obj;
        // Each key compares presence first and then value, with null equal only to null. The
        // action id is shared by the class, so it is not compared.
        if (this.values.containsKey("email") != toNicknameDirections.values.containsKey("email")) {
            return false;
        }
        if (getEmail() == null) {
            if (toNicknameDirections.getEmail() != null) {
                return false;
            }
        } else if (!getEmail().equals(toNicknameDirections.getEmail())) {
            return false;
        }
        if (this.values.containsKey("surname") != toNicknameDirections.values.containsKey("surname")) {
            return false;
        }
        if (getSurname() == null) {
            if (toNicknameDirections.getSurname() != null) {
                return false;
            }
        } else if (!getSurname().equals(toNicknameDirections.getSurname())) {
            return false;
        }
        if (this.values.containsKey("name") != toNicknameDirections.values.containsKey("name")) {
            return false;
        }
        if (getName() == null) {
            if (toNicknameDirections.getName() != null) {
                return false;
            }
        } else if (!getName().equals(toNicknameDirections.getName())) {
            return false;
        }
        if (this.values.containsKey("date") != toNicknameDirections.values.containsKey("date")) {
            return false;
        }
        if (getDate() == null) {
            if (toNicknameDirections.getDate() != null) {
                return false;
            }
        } else if (!getDate().equals(toNicknameDirections.getDate())) {
            return false;
        }
        if (this.values.containsKey("password") != toNicknameDirections.values.containsKey("password")) {
            return false;
        }
        if (getPassword() == null) {
            if (toNicknameDirections.getPassword() != null) {
                return false;
            }
        } else if (!getPassword().equals(toNicknameDirections.getPassword())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same five-term fold as RegistrationNicknameFragmentArgs.hashCode, then multiplied by 31
        // with the action id added. Int arithmetic wraps on overflow, which is harmless for a
        // hash.
        return (((((((((((getEmail() != null ? getEmail().hashCode() : 0) + 31) * 31) + (getSurname() != null ? getSurname().hashCode() : 0)) * 31) + (getName() != null ? getName().hashCode() : 0)) * 31) + (getDate() != null ? getDate().hashCode() : 0)) * 31)) + (getPassword() != null ? getPassword().hashCode() : 0)) * 31 + R.id.to_nickname;
    }

    @Override
    public final String toString() {
        // Includes the password value in the text.
        return "ToNickname(actionId=" + R.id.to_nickname + "){email=" + getEmail() + ", surname=" + getSurname() + ", name=" + getName() + ", date=" + getDate() + ", password=" + getPassword() + "}";
    }
}
