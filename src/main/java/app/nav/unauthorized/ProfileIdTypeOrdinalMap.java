/*
 * Builds, once at class load, an int table indexed by ProfileIdType ordinal that maps LOGIN to 1,
 * UUID to 2 and every other constant to 0, for switching on those two values.
 */
package app.nav.unauthorized;

import com.torribex.live.presentation.fragments.profile.ProfileIdType;

// Maps ProfileIdType ordinals to switch case indices.
public abstract class ProfileIdTypeOrdinalMap {
    public static final int[] $SwitchMap$com$torribex$live$presentation$fragments$profile$ProfileIdType;

    static {
        int[] numArr = new int[ProfileIdType.values().length];
        // A NoSuchFieldError here leaves that slot at 0 instead of failing class initialisation.
        try {
            numArr[ProfileIdType.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            numArr[ProfileIdType.UUID.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$torribex$live$presentation$fragments$profile$ProfileIdType = numArr;
    }
}
