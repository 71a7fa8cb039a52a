/*
 * Defines the shared media permission group, holding the external-storage write and read
 * permissions in that order. Every MediaPermission object equals every other and returns one fixed
 * hash code, which keeps equals and hashCode consistent.
 */
package app.common.binding;

public final class MediaPermission extends PermissionGroup {

    public static final MediaPermission media;

    static {
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        media = new MediaPermission(permissions);
    }

    public MediaPermission(String[] permissions) {
        super(permissions);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaPermission)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -980164422;
    }

    @Override
    public final String toString() {
        return "Media";
    }
}
