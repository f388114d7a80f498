package ui.data.drc;

import ui.data.prefs.DataItem;
import ui.data.prefs.DataObject;

/**
 * Iterates over the elements of an element group of a violation, as the items of the violation's
 * message.
 */
public class ElementIterator {

    private final ElemIter elements;

    public ElementIterator(ElemIter elements) {
        this.elements = elements;
    }

    public boolean hasNext() {
        return elements.hasNext();
    }

    /** The next element as an item of the message, or null when it is none (an unknown element). */
    public DataItem nextItem() {
        DataObject element = elements.nextElement();
        // A null result does not end the iteration. Only hasNext tells whether elements remain, so
        // callers must check each item.
        return (element instanceof DataItem) ? (DataItem) element : null;
    }
}
