/*
 * Reads the share-post screen's arguments back out of a navigation Bundle. fromBundle is the only
 * shown way to fill the map, and it insists on a non-null postUuid string. The public no-argument
 * constructor leaves the map empty, so getPostUuid then returns null and equality and hashing
 * treat the value as absent.
 */
package app.content2;

import android.os.Bundle;

import java.util.HashMap;

public final class SharePostFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments;

    public static SharePostFragmentArgs fromBundle(Bundle bundle) {
        String postUuid;
        SharePostFragmentArgs args = new SharePostFragmentArgs();
        // Sets this class's loader on the Bundle before any read, so values that need unparceling
        // resolve against the app's classes.
        bundle.setClassLoader(SharePostFragmentArgs.class.getClassLoader());
        // A missing key and a present-but-null value throw separate exceptions; there is no
        // default to fall back on.
        if (bundle.containsKey("postUuid")) {
            postUuid = bundle.getString("postUuid");
            if (postUuid != null) {
                args.arguments.put("postUuid", postUuid);
            } else {
                throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue");
        }
        return args;
    }

    public String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SharePostFragmentArgs other = (SharePostFragmentArgs) obj;
        if (this.arguments.containsKey("postUuid") != other.arguments.containsKey("postUuid")) {
            return false;
        }
        // Both values null counts as equal; otherwise String.equals decides.
        if (getPostUuid() != null ? getPostUuid().equals(other.getPostUuid()) : other.getPostUuid() == null) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // For an empty map this is 31 + 0 = 31; otherwise it is 31 plus the string's hash.
        return 31 + (getPostUuid() != null ? getPostUuid().hashCode() : 0);
    }

    public String toString() {
        return "SharePostFragmentArgs{postUuid=" + getPostUuid() + "}";
    }

    public SharePostFragmentArgs() {
        this.arguments = new HashMap();
    }
}
