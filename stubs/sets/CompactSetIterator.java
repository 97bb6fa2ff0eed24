// Stands for ArraySet's iterator.
package sets;

public final class CompactSetIterator<E> extends IndexIterator<E> {
    private final CompactSet<E> set;

    public CompactSetIterator(CompactSet<E> set) {
        super(set.size());
        this.set = set;
    }

    @Override
    protected E elementAt(int index) {
        return set.valueAt(index);
    }

    @Override
    protected void removeAt(int index) {
        set.removeAt(index);
    }
}
