// Stands for androidx.collection.ArraySet: a small set kept in arrays, read by index.
package sets;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

public final class CompactSet<E> extends AbstractSet<E> {
    private final ArraySet<E> items;

    public CompactSet(int capacity) {
        items = new ArraySet<>(capacity);
    }

    @Override
    public boolean add(E item) {
        return items.add(item);
    }

    @Override
    public Iterator<E> iterator() {
        return new CompactSetIterator<>(this);
    }

    @Override
    public int size() {
        return items.size();
    }

    E valueAt(int index) {
        return items.valueAt(index);
    }

    void removeAt(int index) {
        items.removeAt(index);
    }
}
