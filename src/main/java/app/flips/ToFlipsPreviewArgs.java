/*
 * Navigation directions for the R.id.toFlipsPreview action that carry a video string and a
 * startMs/endMs pair. The constructor stores all three in a HashMap. getArguments copies them into
 * a Bundle, and the typed getters, equals, hashCode and toString read them back from that map.
 */
package app.flips;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToFlipsPreviewArgs implements NavDirections {
    /**
     * Keys are "video", "startMs" and "endMs". The two times are stored boxed as Long, and the
     * getters unbox them.
     */
    public final HashMap args = new HashMap();

    public ToFlipsPreviewArgs(long startMs, long endMs, @NonNull String video) {
        // A null video is rejected at once, so the map always ends up holding a non-null video.
        if (video == null) {
            throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
        } else {
            this.args.put("video", video);
            this.args.put("startMs", Long.valueOf(startMs));
            this.args.put("endMs", Long.valueOf(endMs));
        }
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor puts all three keys, so each containsKey test here passes. The checks
        // only matter if entries are later removed from the public map.
        if (this.args.containsKey("video")) {
            bundle.putString("video", (String) this.args.get("video"));
        }
        if (this.args.containsKey("startMs")) {
            bundle.putLong("startMs", ((Long) this.args.get("startMs")).longValue());
        }
        if (this.args.containsKey("endMs")) {
            bundle.putLong("endMs", ((Long) this.args.get("endMs")).longValue());
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toFlipsPreview;
    }

    @NonNull
    public String getVideo() {
        return (String) this.args.get("video");
    }

    public long getStartMs() {
        // Unboxing throws NullPointerException if the "startMs" entry has been removed.
        return ((Long) this.args.get("startMs")).longValue();
    }

    public long getEndMs() {
        return ((Long) this.args.get("endMs")).longValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToFlipsPreviewArgs toFlipsPreview = (ToFlipsPreviewArgs) obj;
        // Key presence is compared before the values, so two objects that both lack "video" still
        // go on to the value checks.
        if (this.args.containsKey("video") != toFlipsPreview.args.containsKey("video")) {
            return false;
        }
        if (getVideo() == null ? toFlipsPreview.getVideo() != null : !getVideo().equals(toFlipsPreview.getVideo())) {
            return false;
        }
        // startMs and endMs are compared as primitive longs after matching key presence.
        if (this.args.containsKey("startMs") != toFlipsPreview.args.containsKey("startMs") || getStartMs() != toFlipsPreview.getStartMs() || this.args.containsKey("endMs") != toFlipsPreview.args.containsKey("endMs") || getEndMs() != toFlipsPreview.getEndMs()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        if (getVideo() != null) {
            hashCode = getVideo().hashCode();
        }
        // Each long is folded into an int by XOR-ing its high and low halves. For example,
        // 4294967301 (2^32 + 5) has high half 1 and low half 5, giving 1 ^ 5 = 4. Each term is
        // mixed in with a factor of 31, and the action id is added last.
        return ((((((hashCode + 31) * 31) + ((int) (getStartMs() ^ (getStartMs() >>> 32)))) * 31) + ((int) (getEndMs() ^ (getEndMs() >>> 32)))) * 31) + R.id.toFlipsPreview;
    }

    @Override
    public String toString() {
        return "ToFlipsPreview(actionId=" + R.id.toFlipsPreview + "){video=" + getVideo() + ", startMs=" + getStartMs() + ", endMs=" + getEndMs() + "}";
    }
}
