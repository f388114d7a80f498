package ui.frmwork;

import java.util.Iterator;
import java.util.List;

/**
 * Goes through the options of a parameter in their order.
 */
public class ParamOptionIterator {

    private final Iterator<ParamOption> options;

    /**
     * Package-private, made only by ParamOptionList; adding an option during iteration makes the
     * next call throw ConcurrentModificationException.
     */
    ParamOptionIterator(List<ParamOption> options) {
        this.options = options.iterator();
    }

    public boolean hasNext() {
        return options.hasNext();
    }

    public ParamOption nextOption() {
        return options.next();
    }
}
