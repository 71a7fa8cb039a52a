/*
 * Defines the shared media permission group holding the READ_MEDIA_VIDEO and READ_MEDIA_IMAGES
 * permissions. Equality depends only on the class, so all instances are equal and share one
 * constant hash code, and toString gives the label MediaTiramisu.
 */
package app.common.binding;

public final class MediaTiramisuPermission extends PermissionGroup {

    public static final MediaTiramisuPermission mediaTiramisu;

    static {
        String[] permissions = new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"};
        mediaTiramisu = new MediaTiramisuPermission(permissions);
    }

    public MediaTiramisuPermission(String[] permissions) {
        super(permissions);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaTiramisuPermission)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1378873028;
    }

    @Override
    public final String toString() {
        return "MediaTiramisu";
    }
}
