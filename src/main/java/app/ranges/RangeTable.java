/*
 * Holds eleven constant entries, each with second equal to first plus one and an index matching
 * its name. ENTRY_0 and ENTRY_1 cover 10 to 11 and 11 to 12, and ENTRY_2 through ENTRY_10 run from
 * 1 to 2 up to 9 to 10.
 */
package app.ranges;

public abstract class RangeTable {
    public static final RangeEntry ENTRY_0 = new RangeEntry(10, 11, 0);
    public static final RangeEntry ENTRY_1 = new RangeEntry(11, 12, 1);
    public static final RangeEntry ENTRY_2 = new RangeEntry(1, 2, 2);
    public static final RangeEntry ENTRY_3 = new RangeEntry(2, 3, 3);
    public static final RangeEntry ENTRY_4 = new RangeEntry(3, 4, 4);
    public static final RangeEntry ENTRY_5 = new RangeEntry(4, 5, 5);
    public static final RangeEntry ENTRY_6 = new RangeEntry(5, 6, 6);
    public static final RangeEntry ENTRY_7 = new RangeEntry(6, 7, 7);
    public static final RangeEntry ENTRY_8 = new RangeEntry(7, 8, 8);
    public static final RangeEntry ENTRY_9 = new RangeEntry(8, 9, 9);
    public static final RangeEntry ENTRY_10 = new RangeEntry(9, 10, 10);
}
