/*
 * Java handle to a native pair of two strings. Owned pairs are freed natively by delete, or by
 * finalize when the handle is garbage collected.
 */
package ui.frmwork;

public class StringPair {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public StringPair(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(StringPair obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        // Lets garbage collection free an owned native pair that was never deleted explicitly.
        this.delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // Ownership is cleared first, so the native pair is freed at most once. The
                // pointer is then zeroed, so later calls do nothing.
                xguifrmwrki.delete_HXPairStrStr(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void setFirst(String first) {
        xguifrmwrki.set_HXPairStrStr_first(this.swigCPtr, first);
    }

    public String getFirst() {
        return xguifrmwrki.get_HXPairStrStr_first(this.swigCPtr);
    }

    public void setSecond(String second) {
        xguifrmwrki.set_HXPairStrStr_second(this.swigCPtr, second);
    }

    public String getSecond() {
        return xguifrmwrki.get_HXPairStrStr_second(this.swigCPtr);
    }

    public StringPair() {
        // A pair made here is owned by this handle; pairs returned by PairStrStrVector.get are
        // not.
        this(xguifrmwrki.new_HXPairStrStr(), true);
    }
}
