package emoji;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The emoji of the eight keyboard categories (smileys, people, animals and nature, food,
 * activities, travel, objects, symbols), taken from their Unicode blocks.
 */
public final class IconTable {
    public static final String[][] categories = {
            range(0x1F600, 0x1F64F),
            range(0x1F440, 0x1F4A9),
            range(0x1F400, 0x1F43F),
            range(0x1F345, 0x1F37F),
            range(0x1F380, 0x1F3CF),
            range(0x1F680, 0x1F6C5),
            range(0x1F4B0, 0x1F4FF),
            range(0x1F500, 0x1F53D),
    };

    /** Names of the bitmap cache rows; the same table as categories. */
    public static final String[][] cacheCategories = categories;

    /** Emoji whose bitmaps are made at start: the first row of smileys. */
    public static final Set<String> preloadSet = new HashSet<>(Arrays.asList(categories[0]).subList(0, 8));

    private IconTable() {
    }

    private static String[] range(int first, int last) {
        List<String> emoji = new ArrayList<>();
        for (int codePoint = first; codePoint <= last; codePoint++) {
            emoji.add(new String(Character.toChars(codePoint)));
        }
        return emoji.toArray(new String[0]);
    }
}
