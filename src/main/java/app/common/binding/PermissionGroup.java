/*
 * Base for permission groups; it keeps the given permission-name array by reference, exactly as
 * passed.
 */
package app.common.binding;

public abstract class PermissionGroup {

    public final String[] permissions;

    public PermissionGroup(String[] permissions) {
        this.permissions = permissions;
    }
}
