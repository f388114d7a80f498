package ui.data.drc;

/**
 * Iterates over the element groups of a violation (see Violation.getElementGroups).
 */
public class ElementGroupIterator {

    private final ElemGroupIter groups;

    public ElementGroupIterator(ElemGroupIter groups) {
        this.groups = groups;
    }

    public boolean hasNext() {
        return groups.hasNext();
    }

    /**
     * Delegates to the wrapped iterator; hasNext tells whether a group is left.
     */
    public ElemGroup nextGroup() {
        return groups.nextElemGroup();
    }
}
