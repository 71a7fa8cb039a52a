package app.repository;

import com.torribex.live.domain.models.PublicationType;

/**
 * This is the same table as PublicationTypeMapping. POST is case 1, FLIPS case 2, and the rest 0.
 */
public abstract class PublicationTypeSwitchMapping {
    public static final int[] $SwitchMap$com$torribex$live$domain$models$PublicationType;

    static {
        int[] iArr = new int[PublicationType.values().length];
        iArr[PublicationType.POST.ordinal()] = 1;
        iArr[PublicationType.FLIPS.ordinal()] = 2;
        $SwitchMap$com$torribex$live$domain$models$PublicationType = iArr;
    }
}
