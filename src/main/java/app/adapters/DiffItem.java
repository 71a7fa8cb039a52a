/*
 * Adds a key lookup to DiffComparable whose default always returns null.
 */
package app.adapters;

public interface DiffItem extends DiffComparable {
    
    default Object getKey(Object key) {
        return null;
    }
}
