package ui.frmwork;

/**
 * Wraps a parameter of a component (see Component2.addParameter); the wrapper owns
 * the native object only when swigCMemOwn is true.
 */
public class Parameter {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * cMemoryOwn tells whether this wrapper owns the native object at cPtr; both are kept as
     * given.
     */
    public Parameter(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0.
     */
    public static long getCPtr(Parameter obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }
}
