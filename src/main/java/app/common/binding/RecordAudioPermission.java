/*
 * Defines the shared RECORD_AUDIO permission group. Any two RecordAudioPermission objects are
 * equal even when they hold different arrays, hashCode returns the same constant for all of them,
 * and toString returns RecordAudio.
 */
package app.common.binding;

public final class RecordAudioPermission extends PermissionGroup {

    public static final RecordAudioPermission recordAudio;

    static {
        String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
        recordAudio = new RecordAudioPermission(permissions);
    }

    public RecordAudioPermission(String[] permissions) {
        super(permissions);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecordAudioPermission)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -475643301;
    }

    @Override
    public final String toString() {
        return "RecordAudio";
    }
}
