package mp4.atoms

import media.audio.AtomSource
import media.audio.FlipsViewingViewModel
import media.common.ByteReader
import media.common.Assertions
import media.metadata.MetadataItem
import media.metadata.MetadataText
import media.metadata.MetadataLanguage
import media.container.AtomTypes
import collect.immutable.TextValues
import app.collections.ImmutableIntArray
import kotlin.math.min

object IsoAtomReader {
    /** Brands, as four-character codes, that mark a file this extractor can read. */
    @JvmField
    val SUPPORTED_TYPES = intArrayOf(
        1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
        1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
        862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
        1297305174, 1684175153, 1769172332, 1885955686
    )

    @JvmStatic
    fun isSupportedType(atom: Int, allowImplicitIsoBrandAtom: Boolean): Boolean {
        // Shifting right by 8 keeps the top three bytes, so every brand sharing that
        // three-character prefix passes, whatever its fourth character.
        if (atom ushr 8 == 3368816) { // 3gp*
            return true
        }
        // The heic brand counts only when the caller allows it; otherwise it still has to match
        // SUPPORTED_TYPES.
        if (atom == 1751476579 && allowImplicitIsoBrandAtom) { // heic
            return true
        }
        for (supportedType in SUPPORTED_TYPES) {
            if (supportedType == atom) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun parseIndexAttribute(
        atomType: Int,
        attrType: String?,
        data: ByteReader
    ): MetadataText? {
        val length = data.readInt()
        val type = data.readInt()

        // The 8 header bytes, the 10 skipped bytes and two 2-byte shorts make 22, so both index
        // and count lie inside the atom.
        if (type == 1684108385 && length >= 22) { // data
            data.skipBytes(10)
            val index = data.readShort()
            // An index of 0 or less is a failure. Index 3 with count 12 gives "3/12"; with count 0
            // it gives "3".
            if (index > 0) {
                var value = index.toString()
                val count = data.readShort().toInt()
                if (count > 0) {
                    value += "/$count"
                }
                return MetadataText(attrType, null, TextValues.of(value))
            }
        }
        // Reached for a non-data atom, an atom that is too short, or a non-positive index. Null is
        // returned if fail returns.
        Assertions.fail("Failed to parse index/count attribute: " + AtomTypes.toName(atomType))
        return null
    }

    @JvmStatic
    fun parseIntData(data: ByteReader): Int {
        var length = data.readInt() // Value atom length
        val type = data.readInt()
        if (type == 1684108385) { // data
            data.skipBytes(8)
            // Subtracting the 8-byte header and the 8 skipped bytes leaves the payload size, which
            // picks the read width.
            length -= 16
            if (length == 1) {
                return data.readUnsignedByte()
            }
            if (length == 2) {
                return data.readShort()
            }
            if (length == 3) {
                return data.readMediumInt()
            }
            // The first byte is peeked without advancing. Four-byte values with the top bit set,
            // such as 0x80000000, are rejected so the result is never a negative Int.
            if (length == 4 &&  ((data.data[data.position] .toInt() and 0x80) == 0)) {
                return data.readUnsignedIntToInt()
            }
        }
        Assertions.fail("Failed to parse data atom to int")
        // A payload of 0 or more than 4 bytes also ends here. -1 lets parseUint8Attribute treat
        // the value as a failure through its value >= 0 check.
        return -1
    }

    @JvmStatic
    fun parseUint8Attribute(
        atomType: Int,
        attrType: String?,
        data: ByteReader,
        isTextInformationFrame: Boolean,
        isBoolean: Boolean
    ): MetadataItem? {
        var value = parseIntData(data)
        if (isBoolean) {
            // Caps a flag at 1, so 5 becomes 1. A negative value is left as is and fails the check
            // below.
            value = min(1, value)
        }
        if (value >= 0) {
            return if (isTextInformationFrame) {
                MetadataText(attrType, null, TextValues.of(value.toString()))
            } else {
                MetadataLanguage("und", attrType, value.toString())
            }
        }
        Assertions.fail("Failed to parse uint8 attribute: " + AtomTypes.toName(atomType))
        return null
    }

    @JvmStatic
    fun parseTextAttribute(
        atomType: Int,
        attrType: String?,
        data: ByteReader
    ): MetadataText? {
        val length = data.readInt()
        val type = data.readInt()
        return if (type == 1684108385) { // data
            data.skipBytes(8)
            // The payload is the atom length minus the 8-byte header and the 8 skipped bytes.
            val value = data.readString(length - 16)
            MetadataText(attrType, null, TextValues.of(value))
        } else {
            Assertions.fail("Failed to parse text attribute: " + AtomTypes.toName(atomType))
            null
        }
    }

    /**
     * Peeks the leading atoms of [stream] and returns a failure result, or null when the file has a
     * supported brand and its fragmentation matches [sniffForFragmented].
     */
    @JvmStatic
    fun sniffAtoms(
        stream: AtomSource,
        sniffForFragmented: Boolean,
        acceptHeicFtypAtom: Boolean
    ): FlipsViewingViewModel? {
        val inputLength = stream.length()
        // Only the first 4096 bytes are scanned, or the whole input when its length is known and
        // smaller.
        var bytesToSearch =
            if (inputLength != -1L &&  (inputLength <= 4096)
            ) inputLength.toInt() else 4096
        var bytesSearched = 0
        var foundGoodFileType = false
        var isFragmented = false
        var headerBytesRead: Int
        val atomHeader = ByteReader(64)

        while (bytesSearched <  bytesToSearch) {
            headerBytesRead = 8
            atomHeader.reset(8)
            if (!stream.readFully(atomHeader.data, 0, 8, true)) {
                // We've reached the end of the file.
                break
            }
            var atomSize = atomHeader.readUnsignedLong()
            val atomType = atomHeader.readInt()
            // A size of 1 means a 64-bit size follows the type, making the header 16 bytes.
            if (atomSize == 1L) {
                // The atom has a 64-bit size.
                stream.readFully(atomHeader.data, 8, 8, false)
                headerBytesRead = 16
                atomHeader.setLimit(16)
                atomSize = atomHeader.readLong()
            } else if (atomSize == 0L) {
                // The atom extends to the end of the file.
                val endPosition = stream.length()
                if (endPosition != -1L) {
                    // If the length is unknown, atomSize stays 0 and is rejected by the size check
                    // below.
                    atomSize = endPosition - stream.position() + headerBytesRead
                }
            }
            // This also keeps atomDataSize below from going negative.
            if (atomSize < headerBytesRead.toLong()) {
                // The file is invalid because the atom size is too small for its header.
                return DatePickerSelectionWrapper()
            }
            // Only the header is counted here. The body is counted after the bound check, and
            // never for moov.
            bytesSearched += headerBytesRead
            if (atomType == 1836019574) { // moov
                // We have seen the moov atom. We increase the search size to make sure we don't miss an
                // mvex atom because the moov's size exceeds the search length.
                bytesToSearch += atomSize.toInt()
                if (inputLength != -1L && bytesToSearch > inputLength) {
                    // Make sure we don't go past the end of the file
                    bytesToSearch = inputLength.toInt()
                }
                // moov's body is not skipped, so the next pass reads its first child atom as a
                // header.
                continue
            }
            if (atomType == 1836019558 || atomType == 1836475768) { // moof, mvex
                // The movie is fragmented.
                isFragmented = true
                break
            }
            // An mdat atom is accepted in place of a supported brand.
            if (atomType == 1835295092) { // mdat
                foundGoodFileType = true
            }
            // Ends the scan before any atom whose body would reach the search limit.
            if (bytesSearched + atomSize - headerBytesRead.toLong() >= bytesToSearch) {
                // Stop searching as peeking any further will exceed bytesToSearch.
                break
            }
            val atomDataSize = (atomSize - headerBytesRead.toLong()).toInt()
            bytesSearched += atomDataSize
            if (atomType == 1718909296) { // ftyp
                // ftyp starts with a 4-byte major brand and a 4-byte minor version, and the
                // version is skipped below.
                if (atomDataSize < 8) {
                    // The file is invalid because the ftyp atom is too small to contain the brand
                    return DatePickerSelectionWrapper()
                }
                atomHeader.reset(atomDataSize)
                stream.readFully(atomHeader.data, 0, atomDataSize, false)
                val brand = atomHeader.readInt()
                if (isSupportedType(brand, acceptHeicFtypAtom)) {
                    foundGoodFileType = true
                }
                atomHeader.skipBytes(4)
                var compatibleBrands: IntArray? = null
                // Trailing bytes that do not fill a 4-byte brand are ignored. For example, 26 data
                // bytes give 8 + 18, so 4 brands.
                val compatibleBrandsCount = atomHeader.bytesLeft() / 4
                // Compatible brands are read only when the major brand is unsupported, and the
                // loop stops at the first supported one.
                if (!foundGoodFileType && compatibleBrandsCount > 0) {
                    compatibleBrands = IntArray(compatibleBrandsCount)
                    for (i in compatibleBrands.indices) {
                        compatibleBrands[i] = atomHeader.readInt()

                        if (isSupportedType(compatibleBrands[i], acceptHeicFtypAtom)) {
                            foundGoodFileType = true
                            break
                        }
                    }
                }
                if (!foundGoodFileType) {
                    val failure = DatePickerSelectionWrapper()
                    // The brand list is built but not attached to the result.
                    if (compatibleBrands != null && compatibleBrands.isNotEmpty()) {
                        ImmutableIntArray(compatibleBrands.copyOf())
                    }
                    return failure
                }
            } else if (atomDataSize != 0) {
                stream.skipFully(atomDataSize)
            }
        }
        // A missing brand is reported before any fragmentation mismatch. Null means the file
        // passed.
        return if (!foundGoodFileType) {
            DatePickerSelectionWrapper.NO_SUPPORTED_BRAND
        } else if (sniffForFragmented != isFragmented) {
            if (isFragmented) {
                DatePickerSelectionWrapper.FRAGMENTED
            } else {
                DatePickerSelectionWrapper.NOT_FRAGMENTED
            }
        } else {
            null
        }
    }
}
