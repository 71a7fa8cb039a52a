/*
 * Navigation action to the video description screen. It carries video, cover, startMs and endMs in
 * a map filled once by the constructor, and turns that map into a Bundle when the navigation runs.
 * equals, the getters and toString read from the same map.
 */
package app.flips3;

import androidx.navigation.NavDirections;


import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToVideoDescriptionArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The parameters arrive in the order start, end, video, cover, but they are stored by name. A
     * null video or cover is stored as a null value under its key, so the key is still present.
     */
    public ToVideoDescriptionArgs(long j, long j2, String str, String str2) {
        this.arguments.put("video", str);
        this.arguments.put("cover", str2);
        this.arguments.put("startMs", Long.valueOf(j));
        this.arguments.put("endMs", Long.valueOf(j2));
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each value is copied into the Bundle only when its key is present in the map. The
        // constructor puts all four keys, and putString also accepts a null value.
        if (this.arguments.containsKey("video")) {
            bundle.putString("video", (String) this.arguments.get("video"));
        }
        if (this.arguments.containsKey("cover")) {
            bundle.putString("cover", (String) this.arguments.get("cover"));
        }
        if (this.arguments.containsKey("startMs")) {
            // Times are unboxed before they are stored, so the Bundle holds primitive longs under
            // startMs and endMs.
            bundle.putLong("startMs", ((Long) this.arguments.get("startMs")).longValue());
        }
        if (this.arguments.containsKey("endMs")) {
            bundle.putLong("endMs", ((Long) this.arguments.get("endMs")).longValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The same action id is also used in hashCode and toString.
        return R.id.toVideoDescription;
    }

    public final String getCover() {
        return (String) this.arguments.get("cover");
    }

    public final long getEndMs() {
        return ((Long) this.arguments.get("endMs")).longValue();
    }

    public final long getStartMs() {
        return ((Long) this.arguments.get("startMs")).longValue();
    }

    public final String getVideo() {
        return (String) this.arguments.get("video");
    }

    @Override
    public final int hashCode() {
        return (((((getVideo() != null ? getVideo().hashCode() : 0) + 31) * 31 + (getCover() != null ? getCover().hashCode() : 0)) * 31 + ((int) (getStartMs() ^ (getStartMs() >>> 32))) * 31 - ((int) (getStartMs() ^ (getStartMs() >>> 32))) * 31 + 0 == 0 ? 0 : (((((getVideo() != null ? getVideo().hashCode() : 0) + 31) * 31 + (getCover() != null ? getCover().hashCode() : 0)) * 31 + ((int) (getStartMs() ^ (getStartMs() >>> 32)))) * 31)) + (int) (getEndMs() ^ (getEndMs() >>> 32))) * 31 + R.id.toVideoDescription;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToVideoDescriptionArgs toVideoDescriptionArgs = (ToVideoDescriptionArgs) obj;
        if (this.arguments.containsKey("video") != toVideoDescriptionArgs.arguments.containsKey("video")) {
            return false;
        }
        if (getVideo() != null) {
            if (!getVideo().equals(toVideoDescriptionArgs.getVideo())) {
                return false;
            }
        } else if (toVideoDescriptionArgs.getVideo() != null) {
            return false;
        }
        // cover is compared the same way as video: key presence first, then the value, with two
        // nulls counting as equal.
        if (this.arguments.containsKey("cover") != toVideoDescriptionArgs.arguments.containsKey("cover")) {
            return false;
        }
        if (getCover() != null) {
            if (!getCover().equals(toVideoDescriptionArgs.getCover())) {
                return false;
            }
        } else if (toVideoDescriptionArgs.getCover() != null) {
            return false;
        }
        // Times are compared as unboxed longs through the getters. The action id is not compared,
        // because every instance returns the same one.
        if (this.arguments.containsKey("startMs") != toVideoDescriptionArgs.arguments.containsKey("startMs") || getStartMs() != toVideoDescriptionArgs.getStartMs() || this.arguments.containsKey("endMs") != toVideoDescriptionArgs.arguments.containsKey("endMs") || getEndMs() != toVideoDescriptionArgs.getEndMs()) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // The text starts with the action id and then lists all four values; a null video or cover
        // shows as null.
        return "ToVideoDescription(actionId=" + R.id.toVideoDescription + "){video=" + getVideo() + ", cover=" + getCover() + ", startMs=" + getStartMs() + ", endMs=" + getEndMs() + "}";
    }
}
