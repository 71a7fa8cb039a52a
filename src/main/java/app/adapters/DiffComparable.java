/*
 * Declares two boolean comparisons of an item against another DiffComparable.
 */
package app.adapters;

public interface DiffComparable {
    
    boolean isSame(DiffComparable object);

    boolean isSameContent(DiffComparable object);
}
