// Stands for androidx.collection's IndexBasedArrayIterator: walks a collection by index.
package sets;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class IndexIterator<E> implements Iterator<E> {
    private int size;
    private int index;
    private boolean canRemove;

    protected IndexIterator(int size) {
        this.size = size;
    }

    protected abstract E elementAt(int index);

    protected abstract void removeAt(int index);

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        return elementAt(index++);
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        removeAt(--index);
        size--;
        canRemove = false;
    }
}
