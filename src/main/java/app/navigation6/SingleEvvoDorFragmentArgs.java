/*
 * Reads the story screen's navigation arguments out of a Bundle into a map and exposes them
 * through typed getters, with value-based equals, hashCode and toString. fromBundle is the only
 * shown way to fill the map. It checks the keys in a fixed order and throws at the first problem
 * it meets, so a caller sees one error at a time.
 */
package app.navigation6;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.presentation.fragments.search.args.StoryArg;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Arguments read from a Bundle. storyUuid is required and non-null, while mediaUuid and evvoDor
 * must be present but may hold null.
 */
public final class SingleEvvoDorFragmentArgs implements NavArgs {
        /**
         * The keys are storyUuid, mediaUuid and evvoDor. An instance made with the implicit
         * constructor holds none of them, and its getters then return null.
         */
        public final HashMap values = new HashMap();

        public static SingleEvvoDorFragmentArgs fromBundle(Bundle bundle) {
                SingleEvvoDorFragmentArgs args = new SingleEvvoDorFragmentArgs();
                // Setting the class loader lets the Bundle rebuild app classes such as StoryArg
                // when evvoDor is read.
                bundle.setClassLoader(SingleEvvoDorFragmentArgs.class.getClassLoader());
                if (!bundle.containsKey("storyUuid")) {
                        throw new IllegalArgumentException("Required argument \"storyUuid\" is missing and does not have an android:defaultValue");
                }
                String storyUuid = bundle.getString("storyUuid");
                // For storyUuid, key presence alone is not enough: a present key holding null is
                // rejected too.
                if (storyUuid == null) {
                        throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
                }
                args.values.put("storyUuid", storyUuid);
                if (!bundle.containsKey("mediaUuid")) {
                        throw new IllegalArgumentException("Required argument \"mediaUuid\" is missing and does not have an android:defaultValue");
                }
                // mediaUuid only has to be present, and a null value is stored as it is.
                args.values.put("mediaUuid", bundle.getString("mediaUuid"));
                if (!bundle.containsKey("evvoDor")) {
                        throw new IllegalArgumentException("Required argument \"evvoDor\" is missing and does not have an android:defaultValue");
                }
                // The test is on the StoryArg class, not on the value, so a null evvoDor is
                // accepted and stored whenever the type qualifies. Otherwise the method throws
                // even though all keys were present.
                if (Parcelable.class.isAssignableFrom(StoryArg.class) || Serializable.class.isAssignableFrom(StoryArg.class)) {
                        args.values.put("evvoDor", (StoryArg) bundle.get("evvoDor"));
                        return args;
                }
                throw new UnsupportedOperationException(StoryArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        public String getMediaUuid() {
                return (String) values.get("mediaUuid");
        }

        public StoryArg getEvvoDor() {
                return (StoryArg) values.get("evvoDor");
        }

        public String getStoryUuid() {
                return (String) values.get("storyUuid");
        }

        @Override
        public boolean equals(Object object) {
                if (this == object) {
                        return true;
                }
                if (object == null || getClass() != object.getClass()) {
                        return false;
                }
                SingleEvvoDorFragmentArgs that = (SingleEvvoDorFragmentArgs) object;
                // Presence is compared before value, so a map lacking a key differs from one
                // holding null under it, even though both getters return null.
                if (values.containsKey("storyUuid") != that.values.containsKey("storyUuid")) {
                        return false;
                }
                if (getStoryUuid() != null ? !getStoryUuid().equals(that.getStoryUuid()) : that.getStoryUuid() != null) {
                        return false;
                }
                if (values.containsKey("mediaUuid") != that.values.containsKey("mediaUuid")) {
                        return false;
                }
                if (getMediaUuid() != null ? !getMediaUuid().equals(that.getMediaUuid()) : that.getMediaUuid() != null) {
                        return false;
                }
                if (values.containsKey("evvoDor") != that.values.containsKey("evvoDor")) {
                        return false;
                }
                if (getEvvoDor() != null ? !getEvvoDor().equals(that.getEvvoDor()) : that.getEvvoDor() != null) {
                        return false;
                }
                return true;
        }

        /**
         * For three null values the hash is 31 * (31 * (31 * 1 + 0) + 0) + 0 = 29791. Each
         * non-null field adds its own hashCode before the next multiply.
         */
        @Override
        public int hashCode() {
                int result = 1;
                result = 31 * result + (getStoryUuid() != null ? getStoryUuid().hashCode() : 0);
                result = 31 * result + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0);
                result = 31 * result + (getEvvoDor() != null ? getEvvoDor().hashCode() : 0);
                return result;
        }

        @Override
        public String toString() {
                // The raw getter values are printed, so absent and null fields both show as null.
                return "SingleEvvoDorFragmentArgs{storyUuid=" + getStoryUuid() + ", mediaUuid=" + getMediaUuid() + ", evvoDor=" + getEvvoDor() + "}";
        }
}
