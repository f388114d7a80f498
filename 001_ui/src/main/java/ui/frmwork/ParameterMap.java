package ui.frmwork;

/**
 * Wraps the parameters of a component by name (see Component2.getParametersMap); the wrapper owns
 * the native object only when swigCMemOwn is true.
 */
public class ParameterMap {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * cMemoryOwn tells whether this wrapper owns the native object at cPtr; both are kept as
     * given.
     */
    public ParameterMap(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0.
     */
    public static long getCPtr(ParameterMap obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
