package ui.frmwork;

/**
 * Wraps a native element of a GUI description that holds other elements: a tab page, a titled
 * group or a panel.
 */
public class HXGuiCommonParent extends GuiCommon {

    public HXGuiCommonParent(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    /**
     * The elements inside this one, in their order; the list is a view into the element.
     */
    public GuiElementList getChildren() {
        // Passing false means the list does not own the native vector it wraps.
        return new GuiElementList(xguifrmwrki.HXGuiCommonParent_getChildren(getCPtr(this)), false);
    }

    /**
     * Whether the elements inside may grow to fill the space of this one.
     */
    public boolean isFillAllowed() {
        // Read from the native element on each call.
        return xguifrmwrki.HXGuiCommonParent_isFillAllowed(getCPtr(this));
    }
}
