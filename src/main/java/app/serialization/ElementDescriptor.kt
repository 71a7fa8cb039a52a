/*
 * Describes a serial type through arrays copied from a DescriptorBuilder. These hold the element
 * names, descriptors, annotations and optionality, plus a map from each name to its index. Index
 * lookups read those arrays directly, and name lookups use the map. Equality compares the serial
 * name, the type-parameter descriptors, the element count, and each element's serialName and kind.
 * The hash code is computed lazily and cached.
 */
package app.serialization

import app.di2.SwitchingProvider
import app.kinds.CloseableKt
import app.serialization.internal.DescriptorInternal
import app.serialization.internal.toDescriptorArray

class ElementDescriptor(
    override val serialName: String,
    override val kind: CloseableKt,
    private val elementCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder
) : SerialDescriptor, DescriptorInternal {

    /**
     * Holds the element names as a set, so repeated names collapse to one. elementNameArray keeps
     * the builder's order and any repeats.
     */
    private val indexSet: HashSet<String>
    private val elementNameArray: Array<String>
    private val elementDescriptors: Array<SerialDescriptor>
    private val elementAnnotations: Array<List<Annotation>>
    private val elementOptionality: BooleanArray
    /**
     * If a name repeats, toMap keeps its last index. For example, names [a, b, a] give a → 2 and b
     * → 1.
     */
    private val elementIndices: Map<String, Int>
    private val typeParameterDescriptors: Array<SerialDescriptor>

    /**
     * Computed on the first hashCode call and reused afterwards. Because lazy defers the work,
     * passing this during construction reads no field before init has run.
     */
    private val hashCodeLazy = lazy(SwitchingProvider(11, this))

    override fun getElementIndex(name: String): Int {
        // An unknown name yields -3 instead of throwing.
        return this.elementIndices[name] ?: -3
    }

    /**
     * Comes from the constructor, not from the builder's lists. The index accessors below read the
     * builder-derived arrays, so an index past those arrays throws ArrayIndexOutOfBoundsException.
     */
    override val elementsCount: Int
        get() = this.elementCount

    override val isNullable: Boolean
        get() = false

    override val elementNames: Set<String>
        get() = this.indexSet

    override fun getElementName(index: Int): String {
        return this.elementNameArray[index]
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return this.elementAnnotations[index]
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return this.elementDescriptors[index]
    }

    override fun isElementOptional(index: Int): Boolean {
        return this.elementOptionality[index]
    }

    override val isInline: Boolean
        get() = false

    /**
     * Element names, annotations and optionality are not compared. Each element descriptor is
     * compared only by its serialName and kind, not by its own elements.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ElementDescriptor) {
            return false
        }
        if (serialName != obj.serialName) {
            return false
        }
        if (!typeParameterDescriptors.contentEquals(obj.typeParameterDescriptors)) {
            return false
        }
        if (elementsCount != obj.elementsCount) {
            return false
        }
        // The counts were just checked equal, so indexes 0 to count − 1 exist on both sides as
        // long as each array matches its count.
        val elementsCount: Int = this.elementsCount
        for (i in 0..<elementsCount) {
            val descriptor = getElementDescriptor(i)
            val other = obj.getElementDescriptor(i)
            if (descriptor.serialName != other.serialName) {
                return false
            }
            if (descriptor.kind != other.kind) {
                return false
            }
        }
        return true
    }

    /**
     * The cached lazy value is read as a Number and converted to Int.
     */
    override fun hashCode(): Int = (this.hashCodeLazy.value as Number).toInt()

    /**
     * For example, serialName User with elements id of kotlin.Int and name of kotlin.String gives
     * "User(id: kotlin.Int, name: kotlin.String)".
     */
    override fun toString(): String {
        val elementCount: Int = this.elementCount
        val collection = ArrayList<String>(elementCount)
        for (i in 0..<elementCount) {
            val seedlip = getElementName(i) + ": " + getElementDescriptor(i).serialName
            collection.add(seedlip)
        }
        return collection.joinToString(", ", this.serialName + "(", ")")
    }

    /**
     * The arrays are copies taken now, so later changes to the builder's lists do not reach this
     * descriptor.
     */
    init {
        this.indexSet = builder.elementNames.toHashSet()
        this.elementNameArray = builder.elementNames.toTypedArray()
        this.elementDescriptors = toDescriptorArray(builder.elementDescriptors)
        this.elementAnnotations = builder.elementAnnotations.toTypedArray()
        this.elementOptionality = builder.elementOptionality.toBooleanArray()
        this.elementIndices = this.elementNameArray.withIndex().map { it.value to it.index }.toMap()
        this.typeParameterDescriptors = toDescriptorArray(typeParameters)
    }
}
