/*
 * Extends ArrayBackedMap so that hashCode is computed once and reused until one of the overridden
 * mutators (clear, putAllFrom, removeAt, setAt, put) sets cachedHash back to zero.
 */
package app.async;

import arraymap.ArrayBackedMap;

/** Caches its hash code; every mutation resets the cache. */
public final class HashCachedArrayMap extends ArrayBackedMap {
    public int cachedHash;

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Zero means not cached, so a map whose real hash is 0 is recomputed on every call; the
        // result is still correct.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override // arraymap.ArrayBackedMap
    public final void putAllFrom(ArrayBackedMap from) {
        this.cachedHash = 0;
        super.putAllFrom(from);
    }

    @Override // arraymap.ArrayBackedMap
    public final Object removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override // arraymap.ArrayBackedMap
    public final Object setAt(int index, Object value) {
        this.cachedHash = 0;
        return super.setAt(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }
}
