package ui.frmwork;

/**
 * Wraps a native element of a GUI description that is a titled group of other elements.
 */
public class HXGuiGroup extends HXGuiCommonParent {

    /**
     * Adds no members; its elements come from HXGuiCommonParent.getChildren.
     */
    public HXGuiGroup(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }
}
