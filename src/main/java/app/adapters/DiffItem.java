package app.adapters;

/**
 * A diffable item that can also map a key to another value.
 */
public interface DiffItem extends DiffComparable {
    
    Object getKey(Object key);
}
