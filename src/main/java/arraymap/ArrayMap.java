/*
 * A Map built on BaseArrayMap's flat array, in which keys and values alternate. It hands out key,
 * value and entry views that are created on first use and then cached, so repeated calls return
 * the same view objects.
 */
package arraymap;

import androidx.datastore.preferences.protobuf.i0_2;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<V> extends BaseArrayMap implements Map<Object, Object> {
    public KeySetView<Object> keySetCache;
    public ValuesView<V> valuesCache;
    public i0_2 entrySetCache;

    public ArrayMap() {
    }

    public ArrayMap(int size) {
        super(size);
    }

    
    public ArrayMap(ArrayMap arrayMap) {
        copyFrom(arrayMap);
    }

    @Override
    public final Set<Entry<Object, Object>> entrySet() {
        i0_2 set = entrySetCache;
        if (set == null) {
            set = new i0_2(this, 2);
            entrySetCache = set;
        }
        return set;
    }

    @Override
    public final Set<Object> keySet() {
        KeySetView set = keySetCache;
        if (set == null) {
            set = new KeySetView(this);
            keySetCache = set;
        }
        return set;
    }

    public final boolean retainKeys(Collection<?> collection) {
        int size = this.size;
        // Walks from the end so that removeAt, which shifts later entries down, never moves an
        // entry that is still to be checked. The result is true only if something was removed.
        for (int i = size - 1; i >= 0; i--) {
            if (!collection.contains(keyAt(i))) {
                removeAt(i);
            }
        }
        return size != this.size;
    }

    public final Object[] toArrayAt(int offset, Object[] array) {
        int index;
        int count = this.size;
        // An array that is too short is replaced by a new one of the same component type, exactly
        // size long. A longer array gets null right after the last copied element.
        if (array.length < count) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        }

        // keys and values are stored interleaved: offset 0 picks keys, 1 picks values
        for (index = 0; index < count; index++) {
            array[index] = this.array[((index << 1) + offset)];
        }

        if (array.length > count) {
            array[count] = null;
        }
        return array;
    }

    @Override
    public final void putAll(Map<?, ?> map) {
        // ensureCapacity is called up front with the sum of both sizes, which counts keys already
        // present as new.
        ensureCapacity(map.size() + this.size);
        for (Entry<?, ?> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }


    @Override
    public final Collection<Object> values() {
        ValuesView values = valuesCache;
        if (values == null) {
            values = new ValuesView(this);
            valuesCache = values;
        }
        return values;
    }
}
