/*
 * Holds fixed arrays of attribute ids for styled attribute lookups, one named array per set, as
 * static fields of an abstract class that is never instantiated. Each array lists its ids in
 * ascending order. Several sets overlap, so an id can appear in more than one array.
 */
package app.navigation2;

// Attribute id arrays used for styled attribute lookups
public abstract class StyleableAttrs {

    public static final int[] spacingAttrs = {2130968746, 2130968747, 2130968755, 2130968757, 2130968763, 2130968764};
    public static final int[] paddingAttrs = {2130969090, 2130969091, 2130969092, 2130969497};
    public static final int[] borderAttrs = {2130968591, 2130968593, 2130968615, 2130968637};
    public static final int[] frameAttrs = {16843088, 2130969271};
    public static final int[] layoutAttrs = {2130969062, 2130969063, 2130969066, 2130969067, 2130969714, 2130969715, 2130969716, 2130969979};
    /**
     * Holds the eight ids of layoutAttrs plus one more, still in ascending order.
     */
    public static final int[] progressAttrs = {2130969062, 2130969063, 2130969066, 2130969067, 2130969069, 2130969714, 2130969715, 2130969716, 2130969979};
    public static final int[] cardAttrs = {2130969246, 2130969247, 2130969248, 2130969431, 2130969432, 2130969664};
    public static final int[] dividerAttrs = {2130969273};
    /**
     * Holds the ids of layoutAttrs without its first two entries.
     */
    public static final int[] ratingAttrs = {2130969066, 2130969067, 2130969714, 2130969715, 2130969716, 2130969979};
    public static final int[] switchAttrs = {16842948, 2130968652, 2130969776};
    public static final int[] badgeAttrs = {2130969802};
    /** The attributes of StatisticItemView: the same single entry as badgeAttrs. */
    public static final int[] statisticItemViewAttrs = badgeAttrs;
    public static final int[] tintAttrs = {2130969648};
    public static final int[] textAttrs = {2130969944, 2130969945, 2130969946, 2130969947, 2130969952, 2130969953, 2130969954, 2130969956, 2130969957, 2130969958, 2130969975, 2130969976, 2130969977, 2130969978, 2130970045, 2130970046};

}
