package ui.frmwork;

import ui.data.common.collections.StringList;

/**
 * Wraps the native model of the parameters of a GUI description: the editors write the values
 * that the user gives into it by the id of the parameter's row, and it tells which rows hold
 * values that are not valid.
 */
public class MasterInterfaceRow {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public MasterInterfaceRow(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0.
     */
    public static long getCPtr(MasterInterfaceRow obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Sets the value of the row with that id; the model checks it against the values that the row
     * may take.
     */
    public void setValue(String id, String value) {
        // The value is passed as text; whether it is valid shows later through collectErrors, as
        // this returns nothing.
        xguifrmwrki.MasterInterfaceRow_setValue(this.swigCPtr, id, value);
    }

    /**
     * Adds the error message of each row whose value is not valid to the list.
     */
    public void collectErrors(StringList errors) {
        // Messages are appended, so clear the list first to get only the current errors.
        xguifrmwrki.MasterInterfaceRow_collectErrors(this.swigCPtr, StringList.getCPtr(errors));
    }
}
