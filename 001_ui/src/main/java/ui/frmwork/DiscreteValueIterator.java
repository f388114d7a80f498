package ui.frmwork;

import java.util.Iterator;
import java.util.List;

/**
 * Goes through the values of a discrete range in their order.
 */
public class DiscreteValueIterator {

    private final Iterator<DiscreteValue> values;

    DiscreteValueIterator(List<DiscreteValue> values) {
        this.values = values.iterator();
    }

    public boolean hasNext() {
        return values.hasNext();
    }

    public DiscreteValue nextValue() {
        // Throws NoSuchElementException past the end, so check hasNext first. The list must not
        // change while this runs, or the ArrayList iterator throws
        // ConcurrentModificationException.
        return values.next();
    }
}
