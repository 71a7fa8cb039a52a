package app.repository;

import com.torribex.live.domain.models.PublicationType;

/**
 * POST maps to case 1 and FLIPS to case 2. Other constants stay 0 and match no case.
 */
public abstract class PublicationTypeMapping {
    public static final int[] $SwitchMap$com$torribex$live$domain$models$PublicationType;

    static {
        int[] iArr = new int[PublicationType.values().length];
        iArr[PublicationType.POST.ordinal()] = 1;
        iArr[PublicationType.FLIPS.ordinal()] = 2;
        $SwitchMap$com$torribex$live$domain$models$PublicationType = iArr;
    }
}
