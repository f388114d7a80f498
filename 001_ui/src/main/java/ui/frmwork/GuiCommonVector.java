/*
 * Java handle to a native vector of GuiCommon items, kept as a raw pointer plus an ownership flag.
 * Each operation passes that pointer to a matching xguifrmwrki native call.
 */
package ui.frmwork;

public class GuiCommonVector {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public GuiCommonVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(GuiCommonVector obj) {
        // A null handle maps to pointer 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * When the handle owns the vector, this clears ownership and throws, leaving the pointer set;
     * a second call then finds ownership false and zeroes the pointer. Only non-owning handles are
     * zeroed on the first call.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }

            this.swigCPtr = 0L;
        }

    }

    public GuiCommonVector() {
        // Both the no-argument and count constructors create a native vector and mark this handle
        // as its owner.
        this(xguifrmwrki.new_HXVectorGuiCommon__SWIG_0(), true);
    }

    public GuiCommonVector(long count) {
        this(xguifrmwrki.new_HXVectorGuiCommon__SWIG_1(count), true);
    }

    public long size() {
        return xguifrmwrki.HXVectorGuiCommon_size(this.swigCPtr);
    }

    public long capacity() {
        return xguifrmwrki.HXVectorGuiCommon_capacity(this.swigCPtr);
    }

    public void reserve(long count) {
        xguifrmwrki.HXVectorGuiCommon_reserve(this.swigCPtr, count);
    }

    public boolean isEmpty() {
        return xguifrmwrki.HXVectorGuiCommon_isEmpty(this.swigCPtr);
    }

    public void clear() {
        xguifrmwrki.HXVectorGuiCommon_clear(this.swigCPtr);
    }

    public void add(GuiCommon item) {
        xguifrmwrki.HXVectorGuiCommon_add(this.swigCPtr, GuiCommon.getCPtr(item));
    }

    public GuiCommon get(int index) {
        // A pointer of 0 gives null. Otherwise the item wrapper does not own its native object, so
        // deleting it leaves the vector's element alone.
        long itemPtr = xguifrmwrki.HXVectorGuiCommon_get(this.swigCPtr, index);
        return itemPtr == 0L ? null : new GuiCommon(itemPtr, false);
    }

    public void set(int index, GuiCommon item) {
        xguifrmwrki.HXVectorGuiCommon_set(this.swigCPtr, index, GuiCommon.getCPtr(item));
    }
}
