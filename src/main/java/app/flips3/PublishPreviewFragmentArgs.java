/*
 * Navigation arguments for the publish preview screen: a required non-null video string plus
 * required start and end times in milliseconds. The two factories fill one map from a Bundle or a
 * SavedStateHandle and reject the first missing value. The getters, equals, hashCode and toString
 * all read from that map.
 */
package app.flips3;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import androidx.lifecycle.SavedStateHandle;


import java.util.HashMap;

public final class PublishPreviewFragmentArgs implements NavArgs {
    /**
     * Keys are video, startMs and endMs. A successful factory call always fills all three.
     */
    public final HashMap arguments = new HashMap();

    public PublishPreviewFragmentArgs() {
    }

    public static PublishPreviewFragmentArgs fromBundle(Bundle bundle) {
        PublishPreviewFragmentArgs publishPreviewFragmentArgs = new PublishPreviewFragmentArgs();
        // The class loader is set before any value is read, so the Bundle's contents are loaded
        // with this app's class loader.
        bundle.setClassLoader(PublishPreviewFragmentArgs.class.getClassLoader());
        // Checks run in a fixed order: video present, video non-null, startMs present, then endMs
        // present. The first failure throws IllegalArgumentException with its own message. A
        // Bundle holding only video therefore fails on startMs, even though endMs is missing as
        // well.
        if (bundle.containsKey("video")) {
            String string = bundle.getString("video");
            if (string != null) {
                publishPreviewFragmentArgs.arguments.put("video", string);
                if (bundle.containsKey("startMs")) {
                    // getLong cannot give null, so startMs is always stored as a boxed Long here.
                    publishPreviewFragmentArgs.arguments.put("startMs", Long.valueOf(bundle.getLong("startMs")));
                    if (bundle.containsKey("endMs")) {
                        publishPreviewFragmentArgs.arguments.put("endMs", Long.valueOf(bundle.getLong("endMs")));
                        return publishPreviewFragmentArgs;
                    }
                    throw new IllegalArgumentException("Required argument \"endMs\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Required argument \"startMs\" is missing and does not have an android:defaultValue");
            }
            // A video key present with a null value gets a separate message from a missing key.
            throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue");
    }

    /**
     * Same checks and order as fromBundle, with the values read from the saved state handle.
     */
    public static PublishPreviewFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        // Unlike fromBundle, there is no class-loader step, since the values come straight from
        // the handle.
        PublishPreviewFragmentArgs publishPreviewFragmentArgs = new PublishPreviewFragmentArgs();
        if (!savedStateHandle.contains("video")) {
            throw new IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue");
        }
        String string = (String) savedStateHandle.get("video");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
        }
        publishPreviewFragmentArgs.arguments.put("video", string);
        if (!savedStateHandle.contains("startMs")) {
            throw new IllegalArgumentException("Required argument \"startMs\" is missing and does not have an android:defaultValue");
        }
        // The stored value is whatever the handle holds under startMs, cast to Long. A value of
        // another type throws ClassCastException here.
        publishPreviewFragmentArgs.arguments.put("startMs", (Long) savedStateHandle.get("startMs"));
        if (!savedStateHandle.contains("endMs")) {
            throw new IllegalArgumentException("Required argument \"endMs\" is missing and does not have an android:defaultValue");
        }
        publishPreviewFragmentArgs.arguments.put("endMs", (Long) savedStateHandle.get("endMs"));
        return publishPreviewFragmentArgs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PublishPreviewFragmentArgs publishPreviewFragmentArgs = (PublishPreviewFragmentArgs) obj;
        // Each field is compared in two steps. Key presence must match, and then the values must
        // match, with two null videos counting as equal.
        if (this.arguments.containsKey("video") != publishPreviewFragmentArgs.arguments.containsKey("video")) {
            return false;
        }
        if (getVideo() != null) {
            if (!getVideo().equals(publishPreviewFragmentArgs.getVideo())) {
                return false;
            }
        } else if (publishPreviewFragmentArgs.getVideo() != null) {
            return false;
        }
        // Times are compared as primitive longs through the getters, so startMs 1000 equals
        // another startMs 1000 even when the two boxed Longs are different objects.
        if (this.arguments.containsKey("startMs") != publishPreviewFragmentArgs.arguments.containsKey("startMs") || getStartMs() != publishPreviewFragmentArgs.getStartMs() || this.arguments.containsKey("endMs") != publishPreviewFragmentArgs.arguments.containsKey("endMs") || getEndMs() != publishPreviewFragmentArgs.getEndMs()) {
            return false;
        }
        return true;
    }

    public final long getEndMs() {
        // Unboxes the stored Long. This needs an endMs entry to be present, which both factories
        // ensure before they return.
        return ((Long) this.arguments.get("endMs")).longValue();
    }

    public final long getStartMs() {
        return ((Long) this.arguments.get("startMs")).longValue();
    }

    public final String getVideo() {
        // Returns null only when no video entry exists, because both factories reject a null
        // video.
        return (String) this.arguments.get("video");
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits, then mixed in with the
        // usual multiply-by-31 chain. For example, a null video with startMs 5 and endMs 0 gives
        // ((0+31)*31+5)*31+0 = 29946.
        return (((((getVideo() != null ? getVideo().hashCode() : 0) + 31) * 31) + ((int) (getStartMs() ^ (getStartMs() >>> 32)))) * 31) + ((int) (getEndMs() ^ (getEndMs() >>> 32)));
    }

    @Override
    public final String toString() {
        // The label reads FlipsPublishPreviewFragmentArgs and lists the three values; a missing
        // video shows as null.
        return "FlipsPublishPreviewFragmentArgs{video=" + getVideo() + ", startMs=" + getStartMs() + ", endMs=" + getEndMs() + "}";
    }
}
