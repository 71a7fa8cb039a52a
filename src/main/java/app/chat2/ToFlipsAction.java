/*
 * Builds the navigation request that opens a flips screen for one flipsUuid, with four optional
 * values: fromDb, flips, profileUuid and postponeEnterTransition. The constructor sets only
 * flipsUuid and there are no setters, so the optional values can be supplied only by putting them
 * into the public arguments map before the request is used. getArguments() always writes all five
 * keys, filling defaults for absent ones, while the getters for flips and profileUuid return the
 * raw map values. equals() tells an absent key apart from one holding the default.
 */
package app.chat2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.navigation.NavDirections;
import com.torribex.live.R;
import com.torribex.live.presentation.fragments.flips.args.FlipsArg;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation action to flips. The constructor sets only flipsUuid. The other four keys are
 * optional, and getArguments() writes defaults for them when they are absent.
 */
public final class ToFlipsAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToFlipsAction(@NonNull String flipsUuid) {
        if (flipsUuid == null) {
            throw new IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("flipsUuid", flipsUuid);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("flipsUuid")) {
            result.putString("flipsUuid", (String)this.arguments.get("flipsUuid"));
        }

        // An absent fromDb is written as true, the same default that isFromDb() returns.
        if (this.arguments.containsKey("fromDb")) {
            result.putBoolean("fromDb", (Boolean)this.arguments.get("fromDb"));
        } else {
            result.putBoolean("fromDb", true);
        }

        if (this.arguments.containsKey("flips")) {
            FlipsArg flips = (FlipsArg)this.arguments.get("flips");
            // Null always takes the Parcelable path. A non-null value goes through putParcelable
            // when FlipsArg is Parcelable, and through putSerializable when it is Serializable.
            // Otherwise the call fails with UnsupportedOperationException when the Bundle is
            // built, not when the value is put.
            if (Parcelable.class.isAssignableFrom(FlipsArg.class) || flips == null) {
                result.putParcelable("flips", (Parcelable)Parcelable.class.cast(flips));
            } else {
                if (!Serializable.class.isAssignableFrom(FlipsArg.class)) {
                    throw new UnsupportedOperationException(FlipsArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                result.putSerializable("flips", (Serializable)Serializable.class.cast(flips));
            }
        } else {
            // The key is still written, holding null, so the receiving side always finds a flips
            // entry.
            result.putSerializable("flips", (Serializable)null);
        }

        if (this.arguments.containsKey("profileUuid")) {
            result.putString("profileUuid", (String)this.arguments.get("profileUuid"));
        } else {
            // An absent profileUuid gets a fixed default here, whereas getProfileUuid() returns
            // null in that case.
            result.putString("profileUuid", "");
        }

        if (this.arguments.containsKey("postponeEnterTransition")) {
            result.putBoolean("postponeEnterTransition", (Boolean)this.arguments.get("postponeEnterTransition"));
        } else {
            // An absent postponeEnterTransition is written as false, matching
            // isPostponeEnterTransition().
            result.putBoolean("postponeEnterTransition", false);
        }

        return result;
    }

    @Override
    @IdRes
    public int getActionId() {
        return R.id.toFlips;
    }

    @NonNull
    public String getFlipsUuid() {
        return (String)this.arguments.get("flipsUuid");
    }

    /**
     * Returns true, the default that getArguments() writes, when fromDb was never put. The
     * constructor does not set it.
     */
    public boolean isFromDb() {
        if (!this.arguments.containsKey("fromDb")) {
            return true;
        }
        return (Boolean)this.arguments.get("fromDb");
    }

    /**
     * Returns the raw map value, not the default that getArguments() writes, so this is null when flips was
     * never put.
     */
    @Nullable
    public FlipsArg getFlips() {
        return (FlipsArg)this.arguments.get("flips");
    }

    @Nullable
    public String getProfileUuid() {
        return (String)this.arguments.get("profileUuid");
    }

    public boolean isPostponeEnterTransition() {
        // Returns false, the default that getArguments() writes, when the key was never put.
        if (!this.arguments.containsKey("postponeEnterTransition")) {
            return false;
        }
        return (Boolean)this.arguments.get("postponeEnterTransition");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ToFlipsAction that = (ToFlipsAction)object;
            if (this.arguments.containsKey("flipsUuid") != that.arguments.containsKey("flipsUuid")) {
                return false;
            } else if (this.getFlipsUuid() != null) {
                if (!this.getFlipsUuid().equals(that.getFlipsUuid())) {
                    return false;
                }
            } else if (that.getFlipsUuid() != null) {
                return false;
            }

            // Key presence is compared before the value. An action with fromDb put to true
            // therefore differs from one where fromDb is absent, though both give true from
            // isFromDb() and the same Bundle value.
            if (this.arguments.containsKey("fromDb") != that.arguments.containsKey("fromDb")) {
                return false;
            } else if (this.isFromDb() != that.isFromDb()) {
                return false;
            } else if (this.arguments.containsKey("flips") != that.arguments.containsKey("flips")) {
                return false;
            } else if (this.getFlips() != null) {
                if (!this.getFlips().equals(that.getFlips())) {
                    return false;
                }
            } else if (that.getFlips() != null) {
                return false;
            }

            if (this.arguments.containsKey("profileUuid") != that.arguments.containsKey("profileUuid")) {
                return false;
            } else if (this.getProfileUuid() != null) {
                if (!this.getProfileUuid().equals(that.getProfileUuid())) {
                    return false;
                }
            } else if (that.getProfileUuid() != null) {
                return false;
            }

            if (this.arguments.containsKey("postponeEnterTransition") != that.arguments.containsKey("postponeEnterTransition")) {
                return false;
            } else if (this.isPostponeEnterTransition() != that.isPostponeEnterTransition()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        // hashCode() uses only values, defaults included, and never key presence. Equal actions
        // still hash alike, and the absent-versus-default pairs that equals() separates simply
        // share a hash.
        result = 31 * result + (this.getFlipsUuid() != null ? this.getFlipsUuid().hashCode() : 0);
        result = 31 * result + (this.isFromDb() ? 1 : 0);
        result = 31 * result + (this.getFlips() != null ? this.getFlips().hashCode() : 0);
        result = 31 * result + (this.getProfileUuid() != null ? this.getProfileUuid().hashCode() : 0);
        result = 31 * result + (this.isPostponeEnterTransition() ? 1 : 0);
        result = 31 * result + R.id.toFlips;
        return result;
    }

    public String toString() {
        return "ToFlips(actionId=" + R.id.toFlips + "){flipsUuid=" + this.getFlipsUuid() + ", fromDb=" + this.isFromDb() + ", flips=" + this.getFlips() + ", profileUuid=" + this.getProfileUuid() + ", postponeEnterTransition=" + this.isPostponeEnterTransition() + "}";
    }
}
