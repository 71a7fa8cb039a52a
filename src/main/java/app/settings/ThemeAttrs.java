/*
 * Reads a flag and three theme attribute values from the given context once, at construction,
 * passing false or 0 as the defaults, and records the display density.
 */
package app.settings;

import theme.ThemeUtils;

import android.content.Context;

public final class ThemeAttrs {
    /**
     * Math.round of 5.1000000000000005 gives 5.
     */
    public static final int ROUNDED_FIVE = (int) Math.round(5.1000000000000005);

    public final boolean useMaterialStyle;
    public final int primaryAttr;
    public final int secondaryAttr;
    public final int tertiaryAttr;
    public final float density;

    public ThemeAttrs(Context context) {
        this.useMaterialStyle = ThemeUtils.resolveBoolean(context, 2130969089, false);
        this.primaryAttr = com.bumptech.glide.d_2.u(context, 2130969088, 0);
        this.secondaryAttr = com.bumptech.glide.d_2.u(context, 2130969087, 0);
        this.tertiaryAttr = com.bumptech.glide.d_2.u(context, 2130968904, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
