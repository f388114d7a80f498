package ui.frmwork;

/**
 * Wraps the native GUI description of an XGuiObject: the top elements of its options panel.
 */
public class HXGuiData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public HXGuiData(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0.
     */
    public static long getCPtr(HXGuiData obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public GuiElementList getChildren() {
        // Passing false means the list does not own the native children of this description.
        return new GuiElementList(xguifrmwrki.HXGuiData_getChildren(this.swigCPtr), false);
    }
}
