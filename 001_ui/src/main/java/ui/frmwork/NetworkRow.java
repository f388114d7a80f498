package ui.frmwork;

/**
 * Wraps the native row of a parameter of a GUI description: its id and value, whether the value
 * is valid, and the values that it may take, either a list of (value, label) pairs or a range
 * from a minimum to a maximum.
 */
public class NetworkRow {
    /** Range type of a parameter whose values are not limited. */
    public static final int NONE = 0;
    /** Range type of a parameter that takes one of a list of values (see getDiscreteValues). */
    public static final int DISCRETE = 1;
    /** Value type of a parameter whose value is a floating point number. */
    public static final int DOUBLE = 2;

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public NetworkRow(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0.
     */
    public static long getCPtr(NetworkRow obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public String getId() {
        return xguifrmwrki.NetworkRow_getId(this.swigCPtr);
    }

    public String getValue() {
        return xguifrmwrki.NetworkRow_getValue(this.swigCPtr);
    }

    public boolean isValid() {
        return xguifrmwrki.NetworkRow_isValid(this.swigCPtr);
    }

    public String getErrorMessage() {
        return xguifrmwrki.NetworkRow_getErrorMessage(this.swigCPtr);
    }

    /**
     * Compare with NONE or DISCRETE; for a range from a minimum to a maximum, see getMinValue and
     * getMaxValue.
     */
    public int getRangeType() {
        return xguifrmwrki.NetworkRow_getRangeType(this.swigCPtr);
    }

    /**
     * Compare with DOUBLE; that 2 is a value type and shares no meaning with the range types.
     */
    public int getValueType() {
        return xguifrmwrki.NetworkRow_getValueType(this.swigCPtr);
    }

    /**
     * The values of a DISCRETE row as (value, label) pairs; the list is a view into the row.
     */
    public PairStrStrVector getDiscreteValues() {
        // Passing false leaves the pairs owned by the row; each pair holds the value first, then
        // the label.
        return new PairStrStrVector(xguifrmwrki.NetworkRow_getDiscreteValues(this.swigCPtr), false);
    }

    /**
     * The bounds come as text, not as numbers; parse them by the row's value type.
     */
    public String getMinValue() {
        return xguifrmwrki.NetworkRow_getMinValue(this.swigCPtr);
    }

    public String getMaxValue() {
        return xguifrmwrki.NetworkRow_getMaxValue(this.swigCPtr);
    }
}
