package ui.frmwork;

/**
 * Wraps a native element of a GUI description that is a plain panel of other elements.
 */
public class HXGuiPanel extends HXGuiCommonParent {

    /**
     * Adds no members; only the Java type tells it apart from a group.
     */
    public HXGuiPanel(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }
}
