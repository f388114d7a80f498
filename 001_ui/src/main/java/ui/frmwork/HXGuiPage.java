package ui.frmwork;

/**
 * Wraps a native element of a GUI description that is a tab page of other elements.
 */
public class HXGuiPage extends HXGuiCommonParent {

    /**
     * A tab page differs from a group or a panel only by its Java type.
     */
    public HXGuiPage(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }
}
