package ui.frmwork;

/**
 * The elements inside an element of a GUI description (see HXGuiCommonParent.getChildren), as a
 * native vector of GuiCommon items.
 */
public class GuiElementList extends GuiCommonVector {

    /**
     * cMemoryOwn tells whether this wrapper owns the native vector; the callers shown pass false.
     */
    public GuiElementList(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }
}
