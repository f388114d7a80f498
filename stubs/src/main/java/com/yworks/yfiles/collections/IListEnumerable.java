package com.yworks.yfiles.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Stand-in for yFiles (graph drawing library, not served): a read-only view of a list of graph
 * items.
 */
public final class IListEnumerable<T> implements Iterable<T> {

    private final List<? extends T> items;

    public IListEnumerable(List<? extends T> items) {
        this.items = items;
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.<T>unmodifiableList(items).iterator();
    }

    public Stream<T> stream() {
        return Collections.<T>unmodifiableList(items).stream();
    }

    /** A copy of the items. */
    public List<T> toList() {
        return new ArrayList<>(items);
    }
}
