/*
 * Maps MediaType ordinals to switch case numbers, Image to 1 and Audio to 2. Any other constant's
 * slot stays 0.
 */
package media.types;

import com.torribex.live.domain.models.MediaType;

public abstract class MediaTypeOrdinals {

    public static final int[] $SwitchMap$com$torribex$live$domain$models$MediaType;

    static {
        int[] ordinals = new int[MediaType.values().length];
        // Each mapping is guarded on its own, so a constant missing at run time leaves only its
        // own slot at 0.
        try {
            ordinals[MediaType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[MediaType.Audio.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$torribex$live$domain$models$MediaType = ordinals;
    }
}
