/*
 * Wraps a native simulator iterator. hasNext and nextSimulator query unifiedsimi, and each
 * returned Simulator is a non-owning wrapper, or null when the native side returns a zero pointer.
 */
package ui.project;

public class SimulatorIterator {

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SimulatorIterator(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SimulatorIterator obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * The flag is cleared before the native delete and the pointer zeroed after it, so if both
     * finalize and an explicit call run, the native iterator is freed at most once.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                unifiedsimi.delete_SimulatorIter(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public Simulator nextSimulator() {
        long cPtr = unifiedsimi.SimulatorIter_next(swigCPtr);
        return (cPtr == 0) ? null : new Simulator(cPtr, false);
    }

    public boolean hasNext() {
        return unifiedsimi.SimulatorIter_hasNext(swigCPtr);
    }

}
