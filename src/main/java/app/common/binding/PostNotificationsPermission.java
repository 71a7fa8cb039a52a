/*
 * Defines the shared group for the POST_NOTIFICATIONS permission alone. equals ignores the held
 * array and checks only the class, which is why a single constant hash code is enough. toString
 * yields PostNotifications.
 */
package app.common.binding;

public final class PostNotificationsPermission extends PermissionGroup {

    public static final PostNotificationsPermission postNotifications;

    static {
        String[] permissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
        postNotifications = new PostNotificationsPermission(permissions);
    }

    public PostNotificationsPermission(String[] permissions) {
        super(permissions);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PostNotificationsPermission)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -942010370;
    }

    @Override
    public final String toString() {
        return "PostNotifications";
    }
}
