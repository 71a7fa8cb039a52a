/*
 * Builds emoji lookup data once, in the constructor. It reads the entry count from the metadata
 * table, reserves two chars per entry and writes each entry's codepoint into its slot. It then
 * registers every entry in a codepoint map created with 1024.
 */
package app.data.dao

import android.graphics.Typeface
import app.checks.Checks
import app.fonts.FontTable
import app.glyphs.CodepointEntry
import app.glyphs.CodepointMap
import java.nio.ByteBuffer

/**
 * Emoji font metadata: the typeface (state), its metadata table (target), the codepoint map
 * (store) and the chars of every entry (dependency). Moved out of the R8-merged SessionRepository.
 */
class EmojiMetadataRepo {
    @JvmField
    var target: Any? = null
    @JvmField
    var dependency: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var state: Any? = null

    constructor(typeface: Typeface, table: FontTable) {
        this.state = typeface
        this.target = table
        val localCodepointMap = CodepointMap(1024)
        this.store = localCodepointMap
        val charSizeOffset = table.offsetOf(6)
        var charCount = 0
        // The count is reached indirectly. Base offset plus field offset gives a position, and the
        // int stored there, added to that position, locates the list, whose first int is its
        // length. Example: base 100, field offset 8 and an int of 20 at 108 mean the length is
        // read at 128. A field offset of 0 leaves the count 0.
        if (charSizeOffset != 0) {
            charCount = table.baseOffset + charSizeOffset
            charCount = (table.buffer as ByteBuffer).getInt(charCount) + charCount
            charCount = (table.buffer as ByteBuffer).getInt(charCount)
        }
        this.dependency = CharArray(charCount * 2)
        val cmapOffset = table.offsetOf(6)
        var cmapCount = 0
        if (cmapOffset != 0) {
            cmapCount = cmapOffset + table.baseOffset
            cmapCount = (table.buffer as ByteBuffer).getInt(cmapCount) + cmapCount
            cmapCount = (table.buffer as ByteBuffer).getInt(cmapCount)
        }
        for (i in 0 until cmapCount) {
            val entry = CodepointEntry(this, i)
            val entryTable = entry.table()
            val codepointOffset = entryTable.offsetOf(4)
            val codepoint = if (codepointOffset != 0) {
                (entryTable.buffer as ByteBuffer).getInt(codepointOffset + entryTable.baseOffset)
            } else {
                0
            }
            // Entry i owns chars i*2 and i*2+1. A supplementary codepoint fills both chars, a BMP
            // one fills only the first, and an absent field writes codepoint 0.
            Character.toChars(codepoint, this.dependency as CharArray, i * 2)
            Checks.checkArgument("invalid metadata codepoint length", entry.length() > 0)
            val lastIndex = entry.length() - 1
            localCodepointMap.put(entry, 0, lastIndex)
        }
    }
}
