/*
 * Defines the camera permission group as one shared instance holding only the CAMERA permission
 * string. Any two CameraPermission objects compare equal and share one fixed hash code, whatever
 * arrays they hold.
 */
package app.common.binding;

public final class CameraPermission extends PermissionGroup {

    public static final CameraPermission camera;

    static {
        String[] permissions = new String[]{"android.permission.CAMERA"};
        camera = new CameraPermission(permissions);
    }

    public CameraPermission(String[] permissions) {
        super(permissions);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraPermission)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -610046705;
    }

    @Override
    public final String toString() {
        return "Camera";
    }
}
