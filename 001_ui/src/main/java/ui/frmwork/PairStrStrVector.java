/*
 * Java handle to a native vector of StringPair values. Each method forwards its stored pointer to
 * a matching xguifrmwrki native call.
 */
package ui.frmwork;

public class PairStrStrVector {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public PairStrStrVector(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(PairStrStrVector obj) {
        // A null handle maps to pointer 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * An owning handle clears its flag and throws, keeping its pointer; only a later call, or a
     * non-owning handle, zeroes it.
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

    public PairStrStrVector() {
        // Vectors built by these constructors are owned by this handle.
        this(xguifrmwrki.new_HXVectorPairStrStr__SWIG_0(), true);
    }

    public PairStrStrVector(long count) {
        this(xguifrmwrki.new_HXVectorPairStrStr__SWIG_1(count), true);
    }

    public long size() {
        return xguifrmwrki.HXVectorPairStrStr_size(this.swigCPtr);
    }

    public long capacity() {
        return xguifrmwrki.HXVectorPairStrStr_capacity(this.swigCPtr);
    }

    public void reserve(long count) {
        xguifrmwrki.HXVectorPairStrStr_reserve(this.swigCPtr, count);
    }

    public boolean isEmpty() {
        return xguifrmwrki.HXVectorPairStrStr_isEmpty(this.swigCPtr);
    }

    public void clear() {
        xguifrmwrki.HXVectorPairStrStr_clear(this.swigCPtr);
    }

    public void add(StringPair item) {
        // The pair is passed by pointer; a null pair becomes 0.
        xguifrmwrki.HXVectorPairStrStr_add(this.swigCPtr, StringPair.getCPtr(item));
    }

    /**
     * Adds the pairs of this vector, in their order, to the end of the target.
     */
    public void copyTo(PairStrStrVector target) {
        // size() is read again on each pass, and every element is handed on as a non-owning
        // wrapper.
        for (int i = 0; i < size(); i++) {
            target.add(get(i));
        }
    }

    public StringPair get(int index) {
        // There is no null check here: a 0 pointer still yields a StringPair wrapper, which does
        // not own the pair.
        return new StringPair(xguifrmwrki.HXVectorPairStrStr_get(this.swigCPtr, index), false);
    }

    public void set(int index, StringPair item) {
        xguifrmwrki.HXVectorPairStrStr_set(this.swigCPtr, index, StringPair.getCPtr(item));
    }
}
