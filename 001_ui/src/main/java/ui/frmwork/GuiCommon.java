package ui.frmwork;

/**
 * Wraps a native element of a GUI description (a tab, a panel, a label, a parameter, ...); the
 * wrapper owns it only when swigCMemOwn is true. getTypeId tells the kind of the element (see
 * GuiTypeIds), and the downcasts of xguifrmwrki give the wrapper of that kind.
 */
public class GuiCommon {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public GuiCommon(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0.
     */
    public static long getCPtr(GuiCommon obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * The native element behind the wrapper, for the downcasts of xguifrmwrki.
     */
    public static long unwrap(GuiCommon obj) {
        // Same as getCPtr: 0 for a null wrapper.
        return getCPtr(obj);
    }

    public int getTypeId() {
        // Nothing is cached: each getter asks the native element again on every call.
        return xguifrmwrki.HXGuiCommon_getTypeId(this.swigCPtr);
    }

    public String getDisplayName() {
        return xguifrmwrki.HXGuiCommon_getDisplayName(this.swigCPtr);
    }

    public boolean isVisible() {
        return xguifrmwrki.HXGuiCommon_isVisible(this.swigCPtr);
    }
}
