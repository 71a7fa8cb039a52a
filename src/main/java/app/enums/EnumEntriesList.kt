/*
 * Presents an array of enum constants as a read-only list indexed by ordinal, so membership and
 * position checks take one array lookup, not a scan.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries : Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable
{
	override val size : Int
		get() = entries.size
	
	override fun contains(element : T) : Boolean
	{
		if (element !is Enum<*>)
		{
			return false
		}
		
		val element = element as T
		
		// True only if that slot holds this exact instance; an ordinal past the end yields null
		// and so false.
		return entries.getOrNull(element.ordinal) === element
	}
	
	override fun get(index : Int) : T
	{
		val arr = entries
		val size = arr.size
		
		if (index < 0 || index >= size)
		{
			throw IndexOutOfBoundsException("index: $index, size: $size")
		}
		
		return arr[index]
	}
	
	override fun indexOf(element : T) : Int
	{
		if (element !is Enum<*>)
		{
			return -1
		}
		
		val ordinal = element.ordinal
		return if (entries.getOrNull(ordinal) === element)
			ordinal
		else -1
	}
	
	override fun lastIndexOf(element : T) : Int
	{
		if (element !is Enum<*>)
		{
			return -1
		}
		
		return indexOf(element)
	}
}
