/*
 * Builds a table indexed by PublicationType ordinal that gives POST 1 and FLIPS 2, with 0 for any
 * other constant. If a constant is missing at run time, NoSuchFieldError is caught and its slot
 * stays 0.
 */
package app.repository;

import com.torribex.live.domain.models.PublicationType;

// Ordinal lookup table for switches over PublicationType.
public abstract class PublicationTypeMappingA {
    public static final int[] $SwitchMap$com$torribex$live$domain$models$PublicationType;

    static {
        int[] ordinals = new int[PublicationType.values().length];
        try {
            ordinals[PublicationType.POST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PublicationType.FLIPS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$torribex$live$domain$models$PublicationType = ordinals;
    }
}
