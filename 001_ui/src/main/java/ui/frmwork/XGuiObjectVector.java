/*
 * Java handle to a native vector of XGuiObject items. Each method forwards the stored pointer to a
 * matching xguifrmwrki native call.
 */
package ui.frmwork;

public class XGuiObjectVector {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public XGuiObjectVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(XGuiObjectVector obj) {
        // A null handle maps to pointer 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * If the handle owns the vector, ownership is cleared and an exception is thrown with the
     * pointer still set; a repeated call then zeroes the pointer. Non-owning handles are zeroed
     * right away.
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

    public XGuiObjectVector() {
        // Vectors made by this and the count constructor are owned by this handle, so delete on
        // them throws.
        this(xguifrmwrki.new_HXVectorXGUIObject__SWIG_0(), true);
    }

    public XGuiObjectVector(long count) {
        this(xguifrmwrki.new_HXVectorXGUIObject__SWIG_1(count), true);
    }

    public long size() {
        return xguifrmwrki.HXVectorXGUIObject_size(this.swigCPtr);
    }

    public long capacity() {
        return xguifrmwrki.HXVectorXGUIObject_capacity(this.swigCPtr);
    }

    public void reserve(long count) {
        xguifrmwrki.HXVectorXGUIObject_reserve(this.swigCPtr, count);
    }

    public boolean isEmpty() {
        return xguifrmwrki.HXVectorXGUIObject_isEmpty(this.swigCPtr);
    }

    public void clear() {
        xguifrmwrki.HXVectorXGUIObject_clear(this.swigCPtr);
    }

    public void add(XGuiObject item) {
        // The item is passed by pointer; a null item sends 0.
        xguifrmwrki.HXVectorXGUIObject_add(this.swigCPtr, XGuiObject.getCPtr(item));
    }

    public XGuiObject get(int index) {
        // A 0 pointer gives null. Otherwise the wrapper is non-owning, so it never frees the
        // vector's element.
        long itemPtr = xguifrmwrki.HXVectorXGUIObject_get(this.swigCPtr, index);
        return itemPtr == 0L ? null : new XGuiObject(itemPtr, false);
    }

    public void set(int index, XGuiObject item) {
        xguifrmwrki.HXVectorXGUIObject_set(this.swigCPtr, index, XGuiObject.getCPtr(item));
    }
}
